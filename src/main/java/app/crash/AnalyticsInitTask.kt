/*
 * Registers the given trackers as analytics listeners when the task is built. Later, in the main
 * process only, it fills the shared Analytics state with the provider, UUID and app once the UUID
 * is available. It then initializes every registered listener with that state and afterwards asks
 * each one to check the install referrer.
 */
package app.crash

import app.im.sdk.common.base.AppContext
import app.analytics.Analytics
import app.analytics.Identity
import app.analytics.Tracker
import app.core.platform.startup.task.InitTask
import pub.fury.uuid.UUIDHelper

class AnalyticsInitTask(
        private val provider: Identity,
        trackers: List<Tracker>,
) : InitTask() {

    init {
        trackers.forEach { Analytics.listeners.add(it) }
    }

    override suspend fun afterGetUUID(context: AppContext, isMainProcess: Boolean, method: String, payload: String) {
        if (isMainProcess) {
            val config = provider
            Analytics.provider = config
            val uuid = UUIDHelper.getUUID(context)
            Analytics.enabled = true
            Analytics.uuid = uuid
            Analytics.app = context
            // This runs after Analytics.app and uuid are assigned, because each listener receives
            // them here.
            Analytics.listeners.forEach {
                it.init(Analytics.app, uuid)
            }
            // Once the trackers are set up: the one-time install referrer lookup.
            Analytics.listeners.forEach {
                it.checkInstallReferrer(Analytics.app)
            }
        }
    }
}
