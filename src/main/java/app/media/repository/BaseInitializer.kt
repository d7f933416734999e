package app.media.repository

import app.core.platform.startup.task.InitTask
import app.im.sdk.common.base.AppContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's startup task queue: each phase runs every task's hook in the order the tasks were added.
 */
object BaseInitializer {
    private val tasks = CopyOnWriteArrayList<InitTask>()

    fun addTask(task: InitTask) {
        tasks.add(task)
    }

    suspend fun initProcess(app: AppContext, processName: String) {
        tasks.forEach { it.onAttach(app, processName) }
    }

    suspend fun initProcessWithFlag(app: AppContext, isMainProcess: Boolean, processName: String) {
        tasks.forEach { it.onAppCreate(app, isMainProcess, processName) }
    }

    suspend fun initWithUuid(app: AppContext, isMainProcess: Boolean, processName: String, uuid: String) {
        tasks.forEach { it.afterGetUUID(app, isMainProcess, processName, uuid) }
    }
}
