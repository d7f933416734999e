package app.account

import com.cysatix.live.R
import kotlinx.coroutines.delay

suspend fun loginButtonClick(click: RegisterAction.Click) {
    val button = click.outer.owner.button
    val result = click.result
    when {
        // No result yet leaves the button unchanged.
        result == null -> {
        }
        result.isLeft -> {
            result.getLeft().showMessage()
        }
        result.isRight -> {
            button.setText(click.outer.owner.outer.view.context.getString(R.string.login_done))
            button.setBackgroundResource(R.drawable.btn_register)
            // A failure restores the login label and background; success shows the login page
            // after 300 ms.
            awaitLogin(button.context, click.outer.owner.outer.host.findParentNavigator(), { error ->
                error.showMessage()
                button.setText(R.string.login)
                button.setBackgroundResource(R.drawable.bg_button_big_ripple)
            }, {
                delay(300)
                RegisterFragment.showLoginPage(click.outer.owner.outer.host)
            })
        }
    }
}
