/*
 * Gets a UUID from UUIDHelper for the app, then passes it to BaseInitializer.initWithUuid along
 * with the current process name and a main-process flag.
 */
package app.base

import app.media.repository.BaseInitializer
import common.util.ProcessUtils
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import pub.fury.uuid.UUIDHelper

class InitUuidCoroutine(private val app: BaseApplication) {
    suspend operator fun invoke() {
        val localUUID = UUIDHelper.getUUID(app)
        withContext(currentCoroutineContext()) {
            // A process counts as main only when its name equals the app's package name.
            val isMainProcess = ProcessUtils.getApp().packageName == ProcessUtils.getCurrentProcessName()
            val processName = ProcessUtils.getCurrentProcessName()
            BaseInitializer.initWithUuid(app, isMainProcess, processName, localUUID)
        }
    }
}
