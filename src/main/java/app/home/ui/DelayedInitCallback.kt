/*
 * Waits through CoroutineUtils.delayMillis and step "13", then navigates to HomeFragment and calls
 * LoginManager's loginListener, if set, with true and the manager's context.
 */
package app.home.ui

import app.login.LoginManager
import app.navigation.Navigator
import app.navigation.NavigationActivity
import app.util.CoroutineUtils

class DelayedInitCallback(
    private val timeMillis: Long,
    private val navigator: Navigator,
    private val activity: NavigationActivity
) {
    suspend operator fun invoke() {
        CoroutineUtils.delayMillis(timeMillis)
        CoroutineUtils.awaitStep("13")
        navigator.navigate(HomeFragment())
        LoginManager.getInstance(activity).also {
            it.loginListener?.invoke(true, it.context)
        }
    }
}
