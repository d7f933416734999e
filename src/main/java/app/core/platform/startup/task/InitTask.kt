package app.core.platform.startup.task

import app.im.sdk.common.base.AppContext

/**
 * A startup task that BaseInitializer runs in queue order. Every phase does nothing and completes
 * at once unless a task overrides it.
 */
abstract class InitTask {

    /** Runs from attachBaseContext in every process, with the process name. */
    open suspend fun onAttach(context: AppContext, method: String) {}

    open suspend fun onAppCreate(context: AppContext, isMainProcess: Boolean, method: String) {}

    open suspend fun afterGetUUID(context: AppContext, isMainProcess: Boolean, method: String, payload: String) {}
}
