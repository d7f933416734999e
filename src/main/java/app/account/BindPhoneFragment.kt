/*
 * Binds a phone number to the current account: the user types a number with a fixed +91 region,
 * requests an SMS code, then submits the number and a 4-character code. Text watchers on both
 * fields toggle the SMS and login buttons and restyle the login button through updateLoginButton.
 * SMS clicks go through DebouncedClickListener into a conflated actor on the main dispatcher,
 * which validates the number, asks LoginManager for a code and, on success, starts a countdown
 * job. SubmitClickListener rechecks both fields, logs in by mobile and passes the result to
 * AccountUtils.bindResult, leaving the screen on success.
 */
package app.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.login.LoginManager
import app.navigation.NavigationFragment
import com.cysatix.live.R
import com.cysatix.live.init.view.TitleLayout
import app.util.ToastHelper
import app.util.runOnRightAsync
import app.util.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

class BindPhoneFragment : NavigationFragment() {

    override val layoutId = R.layout.fragment_bind_mobile

    /**
     * Holds the running countdown; while it is active, phone edits leave the SMS button alone, and
     * each successful send cancels it before starting a new one.
     */
    private var countdownJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TitleLayout>(R.id.titleLayout).setNavigationOnClickListener { onBackPressed() }
        view.findViewById<TextView>(R.id.editRegion).text = "+91"
        view.findViewById<EditText>(R.id.editPhone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A job that was never started or has finished counts as inactive, so only a
                // running countdown blocks typing from re-enabling the SMS button.
                if (countdownJob == null || !countdownJob!!.isActive) {
                    view.findViewById<TextView>(R.id.buttonSms)?.isEnabled = s?.isNotEmpty() ?: false
                    updateLoginButton()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        })
        view.findViewById<EditText>(R.id.editSms).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty code enables the button, but updateLoginButton only gives it the
                // active style when the phone has at least 5 characters and the code exactly 4;
                // the submit listener checks those lengths again.
                view.findViewById<TextView>(R.id.buttonLogin)?.isEnabled = s?.isNotEmpty() ?: false
                updateLoginButton()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        })
        view.findViewById<TextView>(R.id.buttonSms)?.apply {
            val buttonSms = this
            // Clicks are conflated; the button becomes clickable again 500 ms after each handled click
            val sendChannel = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                // The received element is only a trigger; the phone field is read when the click
                // is handled, not when it was made.
                for (n in channel) {
                    val phone = view.findViewById<EditText>(R.id.editPhone).text.toString().trim()
                    // Numbers under 5 characters after trimming are rejected with a toast and
                    // never reach the server.
                    if (phone.length < 5) {
                        ToastHelper.show(R.string.phone_invalid_length, 0)
                    } else {
                        runOnUi {
                            view.findViewById<TextView>(R.id.buttonSms)?.isEnabled = false
                            val loginManager = LoginManager.manager(this)
                            // Country code 91 matches the +91 label; a Left result shows its
                            // message, and the success block goes through runOnRightAsync.
                            loginManager.getSmsCode(phone, "register", 91).apply {
                                if (isLeft) {
                                    left.showMessage()
                                }
                                runOnRightAsync {
                                    ToastHelper.show(R.string.send_sms_ok, 0)
                                    // The previous countdown is cancelled before the field is
                                    // replaced, so only one countdown drives the button at a time.
                                    countdownJob?.cancel()
                                    countdownJob = runOnUi { countDown(this@BindPhoneFragment, 60) }
                                }
                            }
                            view.findViewById<TextView>(R.id.buttonSms)?.isEnabled = true
                        }
                    }
                    // This wait follows every handled click, valid or not, before clickability
                    // returns after DebouncedClickListener cleared it.
                    delay(500)
                    buttonSms.isClickable = true
                }
            }
            setOnClickListener(DebouncedClickListener(this, true, sendChannel, this))
        }
        view.findViewById<TextView>(R.id.buttonLogin).apply {
            isEnabled = false
            setOnClickListener(SubmitClickListener(this@BindPhoneFragment))
        }
    }

    private fun updateLoginButton() {
        // Returns early once the fragment is detached, because requireView and requireContext
        // would throw there.
        if(context == null){
            return
        }
        val phone = requireView().findViewById<EditText>(R.id.editPhone).text.toString().trim()
        val sms = requireView().findViewById<EditText>(R.id.editSms).text.toString().trim()
        // For example, phone "12345" with code "1234" gives the active style; phone "1234" or code
        // "123" gives the unused style.
        val enable = phone.length >= 5 && sms.length == 4
        if(enable) {
            requireView().findViewById<TextView>(R.id.buttonLogin).setTextColor(requireContext().resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.buttonLogin).setBackgroundResource(R.drawable.tab_bg)
        }else{
            requireView().findViewById<TextView>(R.id.buttonLogin).setTextColor(requireContext().resources.getColor(R.color.btn_unuse))
            requireView().findViewById<TextView>(R.id.buttonLogin).setBackgroundResource(R.drawable.btn_unuse_bg)
        }
    }

    private class SubmitClickListener(private val fragment: BindPhoneFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val phone = fragment.requireView().findViewById<EditText>(R.id.editPhone).text.toString().trim()
            if (phone.length < 5) {
                ToastHelper.show(R.string.phone_invalid_length, 0)
                return
            }
            val sms = fragment.requireView().findViewById<EditText>(R.id.editSms).text.toString().trim()
            if (sms.length != 4) {
                ToastHelper.show(R.string.sms_invalid_length, 0)
                return
            }
            fragment.runOnUi {
                val loginManager = LoginManager.manager(this)
                val userInfo = loginManager.getUserInfo()
                // Falls back to 3 when no user info is stored.
                val sex = userInfo?.sex ?: 3
                loginManager.loginByMobile(phone, sms, 91, sex)
                    .apply {
                        if (isLeft) {
                            Log.e("BindMobile", left.value!!)
                            left.showMessage()
                        }
                        runOnRightAsync {
                            // The parent navigator and both callbacks go to bindResult; on success
                            // a toast is shown and the parent navigator pops this screen.
                            AccountUtils.bindResult(this@runOnUi,
                                parentNavigator = fragment.findParentNavigator(),
                                showError = {
                                    it.showMessage()
                                },
                                onSuccess = {
                                    ToastHelper.show(R.string.bind_mobile_success, 0)
                                    fragment.findParentNavigator()?.popBackStack()
                                })
                        }
                    }
            }
        }

    }

    /**
     * view is the one whose clickability is cleared and target is the element sent; here both are
     * the SMS button. Because the channel is conflated, offer replaces a click that has not been
     * handled yet instead of queueing it, so rapid taps collapse into one request.
     */
    private class DebouncedClickListener(private val view: View,
                                         private val disableOnClick: Boolean,
                                         private val channel: SendChannel<View>,
                                         private val target: View) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (disableOnClick) {
                view.isClickable = false
            }
            channel.offer(target)
        }
    }
}
