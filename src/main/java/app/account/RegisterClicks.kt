package app.account

import android.util.Log
import android.view.View
import app.api.user.LoginResp
import app.api.user.RegisterResult
import app.home.ui.HomeFragment
import app.im.sdk.result.Either
import app.parcel.ParcelableString
import app.ui.toast
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** The signed-in Facebook account that LoginCoroutine logs in with (its userId and token). */
typealias UserInfo = com.facebook.AccessToken

/** The register screen's view, as its login button's click sees it. */
class LoginButtonSetup(@JvmField val host: RegisterFragment, @JvmField val view: View)

/** The login button's click once its loading animation runs: RegisterAction runs in [launchContext]. */
class LoadingRevealAction(@JvmField val outer: LoginButtonSetup, @JvmField val button: CircularProgressButton, @JvmField val launchContext: CoroutineContext) {
    val fragment: RegisterFragment get() = outer.host
}

/** The login's result, handled once the button is back from its loading state. */
class LoginButtonCoroutine(@JvmField val owner: LoadingRevealAction, private val result: Either<ParcelableString, LoginResp>?, private val scope: CoroutineScope) {
    suspend operator fun invoke() = loginButtonClick(RegisterAction.Click(this, result))
}

/** The quick-registration button's click once its loading animation runs: QuickRegisterRequest runs in [launchContext]. */
class QuickRegisterLaunchAction(@JvmField val fragment: RegisterFragment, @JvmField val button: CircularProgressButton, @JvmField val launchContext: CoroutineContext)

/** The Facebook sign-in's answer on the register screen, which LoginCoroutine logs in with. */
class LoginResultHandler(@JvmField val fragment: RegisterFragment, @JvmField val view: View)

/** A failed quick registration: logged and shown; no session id. */
object QuickRegisterErrorHandler : (ParcelableString) -> String? {
    override fun invoke(error: ParcelableString): String? = with(error) {
        Log.e("startQuickRegister", message!!)
        toast()
        null
    }
}

/** A quick registration that went through: its session id. */
object QuickRegisterResultMapper : (RegisterResult?) -> String? {
    override fun invoke(result: RegisterResult?): String? {
        Log.d("startQuickRegister", "sid=${result?.sid}  userId=${result?.userId}")
        return result?.sid
    }
}

/** After a login or registration whose profile has loaded: the home screen. */
fun showLoginPage(fragment: RegisterFragment) {
    fragment.findParentNavigator()?.navigate(HomeFragment())
}
