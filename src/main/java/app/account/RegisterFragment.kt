/*
 * Runs a combined sign-up and sign-in screen. It builds a tappable privacy notice and keeps
 * privacy acceptance, chosen gender and current mode in fields. It switches between a
 * quick-registration layout and a user-id/password layout. Taps on the gender views and the login
 * button go into conflated actors on the main dispatcher; each view is disabled on tap and
 * re-enabled 500 ms after its tap was handled. Quick registration, password login, Facebook login
 * and phone login each hand off to other classes or fragments, and the phone screen receives
 * isMale. A spinner of three languages stores the chosen language and relaunches the app.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.facebook.AccessToken
import com.facebook.login.LoginManager as FacebookLoginManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.login.LoginManager
import app.login.PhoneLoginFragment
import app.navigation.NavigationFragment
import app.navigation.navigateTo
import app.facebook.FacebookLoginHandler
import app.facebook.FacebookSdkHolder
import app.core.platform.network.ApiHosts
import app.locale.LocaleUtilsKt.resolveLocale
import app.web.jsbridge.WebPageFragment
import app.ui.showToast
import com.cysatix.live.R
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_register_new.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterFragment : NavigationFragment() {
    /**
     * Created on first access. The Facebook button handler registers its callback on this holder's
     * callbackManager, and onActivityResult feeds results into that same manager, so both must use
     * this one instance.
     */
    private val managerLazy by lazy { FacebookSdkHolder() }
    override val layoutId: Int = R.layout.fragment_register_new

    /**
     * Starts true to match the checked icon set in onViewCreated; afterwards it is changed only by
     * taps on privacyLine.
     */
    private var privacyAccepted = true
    /**
     * Passed as the "isMan" argument to the phone-login fragment; only the gender handlers change
     * it.
     */
    @JvmField var isMale = true
    private var isLoginMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loginManager = LoginManager.getInstance(context!!)
        // A stored "loginTime" preference means an earlier sign-in, so the screen opens in
        // password-login mode; otherwise it opens in registration mode.
        isLoginMode = loginManager.loginPreferences.contains("loginTime")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val policyNotice = view.context.getString(R.string.privacy_confirm_notice_new)
        // one color span shared by both links
        val colorSpan = ForegroundColorSpan(context!!.resources.getColor(R.color.purple))
        // Each span range is found with indexOf on the literal phrases, so the string resource
        // must contain "Terms of Service" and "Privacy policy" spelled exactly as here.
        val ss = SpannableStringBuilder(policyNotice).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    this@RegisterFragment.findParentNavigator()?.navigateTo(WebPageFragment.newInstance("${ApiHosts.contentHost}/term/terms_of_service"))
                }

                // Drops the underline that ClickableSpan draws by default, leaving the color span
                // as the only link styling.
                override fun updateDrawState(ds: TextPaint) { super.updateDrawState(ds); ds.isUnderlineText = false }
            }, policyNotice.indexOf("Terms of Service"), policyNotice.indexOf("Terms of Service") + "Terms of Service".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    this@RegisterFragment.findParentNavigator()?.navigateTo(WebPageFragment.newInstance("${ApiHosts.contentHost}/term/privacy_policy"))
                }

                override fun updateDrawState(ds: TextPaint) { super.updateDrawState(ds); ds.isUnderlineText = false }
            }, policyNotice.indexOf("Privacy policy"), policyNotice.indexOf("Privacy policy") + "Privacy policy".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // CharacterStyle.wrap gives each range its own wrapper object, because setting the
            // same span object twice on one Spannable moves it and keeps only the last range.
            setSpan(CharacterStyle.wrap(colorSpan), policyNotice.indexOf("Terms of Service"), policyNotice.indexOf("Terms of Service") + "Terms of Service".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(CharacterStyle.wrap(colorSpan), policyNotice.indexOf("Privacy policy"), policyNotice.indexOf("Privacy policy") + "Privacy policy".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        privacyText.text = ss
        privacyText.linksClickable = true
        // LinkMovementMethod routes taps inside the text to the ClickableSpan onClick handlers;
        // without it the links do nothing.
        privacyText.movementMethod = LinkMovementMethod.getInstance()

        privacyLine.setOnClickListener { privacyAccepted = !privacyAccepted; privacyCheckbox.setImageResource(if (privacyAccepted) R.drawable.ic_privacy_checked_new else R.drawable.ic_privacy_new) }
        privacyCheckbox.setImageResource(R.drawable.ic_privacy_checked_new)

        quickRegistration.text = getString(R.string.quick_registration)
        quickRegistration.setOnClickListener {
            // If the box is unchecked, a non-cancelable dialog asks the user to accept. OK toggles
            // acceptance through privacyLine's own listener, which sets privacyAccepted to true
            // and updates the icon, and then starts registration.
            if (!privacyAccepted) {
                val dialog = MaterialAlertDialogBuilder(requireContext(), 0)
                dialog.setCancelable(false)
                dialog.setTitle(R.string.prompt)
                dialog.setMessage(R.string.privacy_confirm_tip)
                dialog.setPositiveButton(R.string.ok) { dlg, _ ->
                    dlg.dismiss()
                    privacyLine?.performClick()
                    runOnUi { startQuickRegister() }
                }
                dialog.setNegativeButton(R.string.cancel) { dlg, _ -> dlg.dismiss() }
                dialog.show()
            } else runOnUi { startQuickRegister() }
        }

        // each view gets a conflated actor; the view stays unclickable until its tap was handled
        for (v in listOf<View?>(llMan, iconMan)) {
            if (v != null) {
                // With Channel.CONFLATED only the newest tap is kept and offer never suspends, so
                // taps that arrive while one is being handled collapse into one.
                val clicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                    for (clicked in channel) {
                        // Choosing male needs no confirmation, and the views are redrawn only when
                        // the value actually changes.
                        if (!isMale) { isMale = true; updateGenderSelection() }
                        delay(500)
                        v.isClickable = true
                    }
                }
                v.setOnClickListener { v.isClickable = false; clicks.offer(v) }
            }
        }
        for (v in listOf<View?>(llWoman, iconWoman)) {
            if (v != null) {
                val clicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                    for (clicked in channel) {
                        // Switching to female asks first. OK sets isMale to false, while cancel,
                        // outside tap or back only redraw the unchanged selection. The dialog is
                        // not awaited, so the 500 ms delay runs while it is still open.
                        if (isMale) MaterialAlertDialogBuilder(requireContext(), R.style.AppDialog).setCancelable(true).setTitle(R.string.prompt).setMessage(R.string.gender_select_tip)
                            .setPositiveButton(R.string.ok) { _, _ -> isMale = false; updateGenderSelection() }
                            .setNegativeButton(R.string.cancel) { _, _ -> updateGenderSelection() }
                            .setOnCancelListener { updateGenderSelection() }
                            .show()
                        delay(500)
                        v.isClickable = true
                    }
                }
                v.setOnClickListener { v.isClickable = false; clicks.offer(v) }
            }
        }
        // Draws the starting gender state, which is male by default.
        updateGenderSelection()
        switchLogin.setOnClickListener { isLoginMode = !isLoginMode; updateLoginMode() }
        // Applies the mode chosen in onCreate.
        updateLoginMode()

        val loginButton: View? = login
        if (loginButton != null) {
            val clicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (clicked in channel) {
                    // Only the login view is sent into this channel, so the cast requires that
                    // view to be a CircularProgressButton.
                    val button = clicked as CircularProgressButton
                    val scopeContext = this@RegisterFragment.coroutineContext
                    withContext(scopeContext) {
                        // The action chain is launched from the block passed to startAnimation,
                        // inside this fragment's coroutine context.
                        button.startAnimation {
                            launch(scopeContext) {
                                RegisterAction(LoadingRevealAction(LoginButtonSetup(this@RegisterFragment, view), button, scopeContext))(this)
                            }
                        }
                    }
                    delay(500)
                    loginButton.isClickable = true
                }
            }
            loginButton.setOnClickListener { loginButton.isClickable = false; clicks.offer(loginButton) }
        }
        val loginManager = LoginManager.getInstance(resetPwd.context)
        if (loginManager.loginPreferences.contains("loginTime")) {
            // The in-memory cachedPassword wins. Otherwise the stored "pwd" value is read and
            // written into the cache, even when it is null.
            val pwd = loginManager.cachedPassword ?: loginManager.loginPreferences.getString("pwd", null).also { loginManager.cachedPassword = it }
            editPwd.setText(pwd)
            editUserId.setText(loginManager.getUid()?.toString())
        }

        methodFacebook.setOnClickListener {
            val holder = managerLazy
            val hostActivity = activity!!
            // A null token means failure, and errorMsg is shown as a toast. A non-null token
            // starts LoginCoroutine on the UI.
            val onResult: (AccessToken?, String) -> Unit = { accessToken, errorMsg ->
                if (accessToken != null) {
                    runOnUi {
                        LoginCoroutine(LoginResultHandler(this@RegisterFragment, view), accessToken)()
                    }
                } else showToast(errorMsg)
            }
            val currentToken = AccessToken.getCurrentAccessToken()
            // An unexpired existing token skips the Facebook dialog and is used directly with an
            // empty error message.
            if (currentToken != null && !currentToken.isExpired) {
                onResult(currentToken, "")
            } else {
                // The callback is registered before login starts so the result, which arrives
                // through onActivityResult and the holder's callbackManager, reaches onResult.
                FacebookLoginManager.getInstance().registerCallback(holder.callbackManager.value, FacebookLoginHandler(holder, onResult))
                FacebookLoginManager.getInstance().logInWithReadPermissions(hostActivity, listOf("public_profile"))
            }
        }
        methodMobile.setOnClickListener {
            findParentNavigator()?.let { navigator ->
                val isMan = isMale
                val photoFragment = PhoneLoginFragment()
                // Reuses any existing arguments bundle, so the isMan flag is added instead of
                // replacing earlier arguments.
                val args = photoFragment.arguments ?: Bundle()
                args.putBoolean("isMan", isMan)
                photoFragment.arguments = args
                navigator.push(photoFragment, null)
            }
        }
        val currentLang = resolveLocale(context!!).language
        val locales = listOf(Locale("en"), Locale("zh"), Locale("hi"))
        val langNames = locales.map { it.displayLanguage }
        // A current language outside the three listed falls back to index 0, English. For example,
        // "fr" gives -1, which becomes 0.
        val curLangIndex = locales.indexOfFirst { it.language == currentLang }.let { if (it == -1) 0 else it }
        var currentLangIndex = curLangIndex
        val spinnerAdapter = ArrayAdapter(context!!, R.layout.language_spinner_item, langNames)
        language.adapter = spinnerAdapter
        language.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                currentLangIndex = position
                val locale = locales[position]
                // The spinner also calls this for the programmatic setSelection. Returning when
                // the language already matches keeps that first call from relaunching the app.
                if (resolveLocale(context!!).language == locale.language) return
                ToastUtils.showShort("switch to lang ${locale.displayLanguage}")
                val ctx = context!!
                val targetLang = locale.language
                // commit writes synchronously, so the choice is stored before relaunchApp restarts
                // the app.
                ctx.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("CHOOSE_LANGUAGE", targetLang).commit()
                val newLocale = Locale(targetLang)
                Locale.setDefault(newLocale)
                val res = ctx.resources
                val config = Configuration(res.configuration)
                config.setLocale(newLocale)
                ctx.createConfigurationContext(config)
                res.updateConfiguration(config, res.displayMetrics)
                AppUtils.relaunchApp(true)
            }
            // Restores the last chosen position so the spinner never stays empty.
            override fun onNothingSelected(parent: AdapterView<*>?) { language.setSelection(currentLangIndex) }
        }
        language.setSelection(currentLangIndex)
    }

    /**
     * Each branch sets both icons, both backgrounds and both check drawables, so repeating the
     * call is harmless, as after a canceled dialog. Nothing happens if any of the four views is
     * null, as after the view is gone.
     */
    fun updateGenderSelection() {
        if (iconMan != null && sexMan != null && iconWoman != null && sexWoman != null) {
            if (isMale) {
                iconMan.setImageResource(R.drawable.ic_man_new); YoYo.with(Techniques.Pulse).duration(200).playOn(iconMan); llMan.setBackgroundResource(R.drawable.sex_select); llWoman.setBackgroundResource(R.color.white)
                sexMan.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context!!,R.drawable.ic_check_circle_checked),null)
                iconWoman.setImageResource(R.drawable.ic_woman_new); sexWoman.setCompoundDrawablesWithIntrinsicBounds(null,null,context!!.getDrawable(R.drawable.ic_check_circle_normal),null)
            } else {
                llMan.setBackgroundResource(R.color.white); llWoman.setBackgroundResource(R.drawable.sex_select)
                iconMan.setImageResource(R.drawable.ic_man_new); sexMan.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context!!,R.drawable.ic_check_circle_normal),null)
                iconWoman.setImageResource(R.drawable.ic_woman_new); YoYo.with(Techniques.Pulse).duration(200).playOn(iconWoman)
                sexWoman.setCompoundDrawablesWithIntrinsicBounds(null,null,context!!.getDrawable(R.drawable.ic_check_circle_checked),null)
            }
        }
    }

    /**
     * Login mode shows the user-id/password container and login button and hides gender and quick
     * registration; registration mode does the reverse. The switch label always names the other
     * mode.
     */
    private fun updateLoginMode() {
        if (isLoginMode) {
            loginContainer.visibility = View.VISIBLE; login.visibility = View.VISIBLE; genderContainer.visibility = View.GONE; quickRegistration.visibility = View.GONE
            switchLogin.setText(R.string.register)
        } else {
            loginContainer.visibility = View.GONE; login.visibility = View.GONE; genderContainer.visibility = View.VISIBLE; quickRegistration.visibility = View.VISIBLE
            switchLogin.setText(R.string.login)
        }
    }

    /**
     * Does nothing when the view is gone. Otherwise it starts the quick-registration request chain
     * from the block passed to startAnimation, in this fragment's coroutine context, the same way
     * the login button does.
     */
    private suspend fun startQuickRegister() {
        if (quickRegistration != null) {
            val button = quickRegistration
            val scopeContext = this.coroutineContext
            withContext(scopeContext) {
                button.startAnimation {
                    launch(scopeContext) {
                        QuickRegisterRequest(QuickRegisterLaunchAction(this@RegisterFragment, button, scopeContext))(this)
                    }
                }
            }
        }
    }

    /**
     * Forwards every activity result to the Facebook callback manager, which is how the login
     * started by logInWithReadPermissions reports back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { managerLazy.callbackManager.value.onActivityResult(requestCode, resultCode, data) }
}
