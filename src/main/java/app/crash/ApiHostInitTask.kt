/*
 * In the main process only, copies the debug flag, session-id getter and logout callback into the
 * shared SessionState and stores the host names in ApiHosts as base URLs.
 */
package app.crash

import app.im.sdk.common.base.AppContext
import app.core.platform.network.ApiHosts
import app.core.platform.network.SessionState
import app.core.platform.startup.task.InitTask

class ApiHostInitTask(
    private val urls: Array<String>,
    private val debugMode: Boolean,
    private val sidGetter: suspend () -> String,
    private val onLogout: suspend () -> Unit
) : InitTask() {

    override suspend fun onAppCreate(context: AppContext, isMainProcess: Boolean, method: String) {
        // Other processes leave SessionState and ApiHosts untouched.
        if (!isMainProcess) return
        SessionState.debugMode = debugMode
        SessionState.sidGetter = sidGetter
        SessionState.onLogout = onLogout
        // Hosts are stored as https base URLs
        ApiHosts.urls = urls.map { "https://$it" }.toTypedArray()
    }
}
