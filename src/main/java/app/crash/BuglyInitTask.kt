/*
 * In the main process, starts crash reporting with the given app id and attaches a
 * CrashInfoCollector, built from the identity provider, as the crash callback.
 */
package app.crash

import app.im.sdk.common.base.AppContext
import app.analytics.Identity
import app.core.platform.startup.task.InitTask
import com.tencent.bugly.crashreport.CrashReport

class BuglyInitTask(
        private val appId: String,
        private val provider: Identity
) : InitTask() {

    override suspend fun onAppCreate(context: AppContext, isMainProcess: Boolean, method: String) {
        if (isMainProcess) {
            val userStrategy = CrashReport.UserStrategy(context).apply {
                setCrashHandleCallback(CrashInfoCollector(provider))
            }
            CrashReport.setIsDevelopmentDevice(context, false)
            // The third argument, false, turns off the library's debug mode.
            CrashReport.initCrashReport(context, appId, false, userStrategy)
        }
    }
}
