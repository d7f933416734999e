package app.core.main.support

import android.content.Context
import app.analytics.Identity
import app.login.LoginManager

/** The signed-in user as crash reports and trackers see it, read from LoginManager. */
class AppIdentity(private val context: Context) : Identity {
    override fun isLoggedIn(): Boolean = !getToken().isNullOrEmpty()

    override fun getUserId(): Long? = LoginManager.getInstance(context).getUid()

    override fun getToken(): String? = getSid()

    override fun getSid(): String? = LoginManager.getInstance(context).getSid()

    override fun isVip(): Boolean = LoginManager.getInstance(context).isPropsEnabled()
}
