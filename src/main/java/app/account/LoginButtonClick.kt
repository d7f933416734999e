/*
 * Handles a login click's result: a Left is shown as a message, while a Right relabels and
 * restyles the button and then calls checkUserInfoState, whose error callback restores the button
 * and whose other callback waits 300 ms before calling showLoginPage.
 */
package app.account

import app.util.CoroutineUtils.checkUserInfoState
import app.util.showMessage
import com.cysatix.live.R
import kotlinx.coroutines.delay

suspend fun loginButtonClick(click: RegisterAction.Click) {
    val button = click.outer.owner.button
    val result = click.result
    when {
        // A null result leaves the button unchanged.
        result == null -> {
        }
        result.isLeft -> {
            result.left.showMessage()
        }
        result.isRight -> {
            button.setText(click.outer.owner.outer.view.context.getString(R.string.login_done))
            button.setBackgroundResource(R.drawable.btn_register)
            checkUserInfoState(button.context, click.outer.owner.outer.host.findParentNavigator(), { error ->
                error.showMessage()
                button.setText(R.string.login)
                button.setBackgroundResource(R.drawable.bg_button_big_ripple)
            }, {
                delay(300)
                showLoginPage(click.outer.owner.outer.host)
            })
        }
    }
}
