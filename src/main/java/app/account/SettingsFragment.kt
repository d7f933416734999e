/*
 * Wires the settings screen's click handlers once its view exists: logout hides main-activity
 * indicators, navigates to registration and logs out; clear-cache shows a delayed toast;
 * edit-profile runs through a conflated actor that opens the editor and refreshes on a true
 * result; three rows open web pages under the content host.
 */
package app.account

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.analytics.Analytics
import app.core.platform.network.ApiHosts
import app.editprofile.EditIntroduceFragment
import app.history.model.UserViewModel
import app.login.LoginManager
import app.navigation.NavigationFragment
import app.web.jsbridge.WebPageFragment
import com.cysatix.live.R
import com.cysatix.live.init.ui.home.MainActivity
import com.cysatix.live.init.view.TitleLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

class SettingsFragment : NavigationFragment() {
    override val layoutRes: Int = R.layout.fragment_settings
    /**
     * Scoped to the activity, so userInfo comes from the same model instance that other fragments
     * of that activity get.
     */
    private val viewModel by activityViewModels<UserViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TitleLayout>(R.id.titleLayout).setNavigationOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<RelativeLayout>(R.id.logout).setOnClickListener {
            val t = (currentActivity() as? MainActivity)
            t?.hideNotice()
            t?.hideNewMessage()
            val ctxt = context!!
            findParentNavigator()?.navigate(RegisterFragment())
            val accountManager = LoginManager.getInstance(ctxt)
            accountManager.logout()
            Analytics.track("logout", null)
        }
        requireView().findViewById<TextView>(R.id.clearCache).setOnClickListener {
            runOnUi { DelayedDoneToast()(this) }
        }
        val editProfile = requireView().findViewById<TextView>(R.id.editProfile)
        editProfile?.run {
            // Conflated actor: clicks arriving while one is handled are collapsed
            val actor = GlobalScope.actor<View>(Dispatchers.Main, capacity = Channel.CONFLATED) {
                // Each received view is handled to completion before the next one is taken, so
                // only one editor is opened at a time.
                for (e in channel) {
                    val userInfo = viewModel.userInfo.value
                    // The navigator is looked up only when user info exists; if either is missing
                    // the click is dropped, but the button is still re-enabled below.
                    val parentNavigator = userInfo?.let { findParentNavigator() }
                    if (userInfo != null && parentNavigator != null) {
                        val f = EditIntroduceFragment()
                        val args = f.arguments ?: Bundle()
                        args.putParcelable("userInfo", userInfo)
                        f.arguments = args
                        // Suspends until the editor finishes; only a true result refreshes the
                        // user model.
                        val r = parentNavigator.navigateAwait(f)
                        if (r == true) {
                            viewModel.refresh(e.context)
                        }
                    }
                    // The 500 ms pause before re-enabling keeps a quick repeat tap from reopening
                    // the editor right after it closes.
                    delay(500)
                    editProfile.isClickable = true
                }
            }
            editProfile.setOnClickListener {
                // Re-enabled only by the actor, so taps made before handling finishes are ignored.
                editProfile.isClickable = false
                actor.offer(editProfile)
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.termsOfService).setOnClickListener {
            findParentNavigator()?.navigateTo(
                    WebPageFragment.newInstance("${ApiHosts.contentHost}/term/terms_of_service"), null)
        }
        requireView().findViewById<RelativeLayout>(R.id.privacySetting).setOnClickListener {
            findParentNavigator()?.navigateTo(
                    WebPageFragment.newInstance("${ApiHosts.contentHost}/term/privacy_policy"), null)
        }
        requireView().findViewById<TextView>(R.id.aboutUs).setOnClickListener {
            findParentNavigator()?.navigateTo(
                    WebPageFragment.newInstance("${ApiHosts.contentHost}/help/about_us"), null)
        }

        // A versionName of 1.2 shows as "1.2.0 "; with no app info the text is ".0 ".
        requireView().findViewById<TextView>(R.id.versionInfo).text = "" + (appInfo()?.versionName
                ?: "") + ".0 "
    }
}
