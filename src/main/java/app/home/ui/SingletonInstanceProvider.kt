package app.home.ui

import app.login.LoginManager
import com.cysatix.live.init.ui.home.MainActivity

/** Gives the IM SDK the session id of the signed-in user, read when the SDK asks for it. */
class SingletonInstanceProvider(private val activity: MainActivity) : () -> String? {
    override fun invoke(): String? = LoginManager.getInstance(activity).getSid()
}
