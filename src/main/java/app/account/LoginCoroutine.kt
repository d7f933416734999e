/*
 * Logs in through LoginManager with the Facebook user id and token from userInfo, shows the left
 * value as a message when the result is a left, and passes runOnRightAsync a block that refreshes
 * user info and opens the login page.
 */
package app.account

import app.login.LoginManager
import app.util.CoroutineUtils.refreshUserInfoAndLoginSuccess
import app.util.runOnRightAsync
import app.util.showMessage

class LoginCoroutine internal constructor(private val owner: LoginResultHandler, private val userInfo: UserInfo) {
    suspend operator fun invoke() {
        val fragment = owner.fragment
        val context = fragment.context!!
        // The gender code sent is 1 when fragment.isMale is true and 2 otherwise.
        val result = LoginManager
            .getInstance(context)
            .loginByFacebook(userInfo.userId, userInfo.token, if (fragment.isMale) 1 else 2)
        if (result.isLeft)
            showMessage(result.left)
        result.runOnRightAsync {
            val ctx = owner.view.context
            val nv = fragment.findParentNavigator()
            refreshUserInfoAndLoginSuccess(ctx, nv, onLeft = { showMessage(it) }, onRight = { showLoginPage(fragment) })
        }
    }
}
