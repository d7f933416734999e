/*
 * Runs a quick registration for the owner's fragment and keeps the loading animation up for a
 * minimum time. It then reverts the animation and, in a coroutine launched on the given scope with
 * owner.launchContext, updates the button and refreshes user info. A null or empty mapped result
 * only resets the button background. A failed refresh shows its message and restores the quick
 * registration label.
 */
package app.account

import app.login.LoginManager
import app.util.CoroutineUtils.refreshUserInfoAndLoginSuccess
import app.util.showMessage
import com.cysatix.live.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

class QuickRegisterRequest internal constructor(private val owner: QuickRegisterLaunchAction) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val start = TimeSource.Monotonic.markNow()
        val btn = owner.button
        val fragment = owner.fragment

        val context = fragment.context!!
        val result = LoginManager
            .getInstance(context)
            .quickRegister(if (fragment.isMale) 1 else 2)
            .handle(QuickRegisterErrorHandler, QuickRegisterResultMapper)

        // Keep the loading animation visible for at least 500 ms
        val delta = 500 - start.elapsedNow().inWholeMilliseconds
        // Example: a request taking 120 ms gives a delta of 380 and a 380 ms wait, while one
        // taking 650 ms gives a negative delta and no wait.
        if (delta > 0) {
            delay(delta)
        }

        btn.revertAnimation {
            scope.launch(owner.launchContext) {
                if (!result.isNullOrEmpty()) {
                    btn.setText(R.string.login_done)
                    btn.setBackgroundResource(R.drawable.btn_register)
                    val timer = System.currentTimeMillis()
                    refreshUserInfoAndLoginSuccess(
                        btn.context,
                        fragment.findParentNavigator(),
                        onLeft = {
                            showMessage(it)
                            btn.setText(R.string.quick_registration)
                            btn.setBackgroundResource(R.drawable.btn_register)
                        }, onRight = {
                            val d = System.currentTimeMillis() - timer
                            if (d < 300) {
                                // Holds the done state for at least 300 ms after the refresh
                                // starts, so a d of 100 ms waits 200 ms before the login page
                                // opens.
                                delay(300 - d)
                            }
                            showLoginPage(fragment)
                        })
                } else {
                    btn.setBackgroundResource(R.drawable.btn_register)
                }
            }
        }
    }
}
