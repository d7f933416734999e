/*
 * Runs a phone-number login screen. Text watchers enable the SMS and login buttons only while
 * their fields are non-empty. The SMS button feeds a conflated actor that checks the phone, asks
 * the shared LoginManager for a code and starts a countdown. The login button checks phone and
 * code, calls loginByMobile, and opens HomeFragment on success. While the countdown job is active,
 * editing the phone field leaves the SMS button's enabled state alone.
 */
package app.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import app.home.ui.HomeFragment
import app.navigation.NavigationFragment
import app.resources.ResourceIds
import app.util.ToastHelper
import app.util.showError
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.cysatix.live.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

class PhoneLoginFragment: NavigationFragment() {
	override val layoutRes = R.layout.fragment_mobile_login

	/**
	 * Set after each successful code request; the previous job is cancelled before it is replaced.
	 */
	private var countdownJob: Job? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		view.findViewById<MaterialToolbar>(ResourceIds.toolBar).setNavigationOnClickListener { onBackPressed() }

		view.findViewById<TextInputEditText>(ResourceIds.editRegion).setText("+91")

		view.findViewById<TextInputEditText>(ResourceIds.editPhone).addTextChangedListener(object: TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				// A null job counts as inactive, so before any code request, typing freely toggles
				// the button.
				val countdownIsActive = countdownJob?.isActive ?: false
				if (!countdownIsActive) {
					view.findViewById<TextView>(ResourceIds.buttonSms)?.isEnabled = !(s == null || s.isEmpty())
				}
			}
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		})

		view.findViewById<TextInputEditText>(ResourceIds.editSms).addTextChangedListener(object: TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				view.findViewById<TextView>(ResourceIds.buttonLogin)?.isEnabled = !(s == null || s.isEmpty())
			}
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		})

		view.findViewById<TextView>(ResourceIds.buttonSms)?.let { smsButtonView ->
			//make the button unclickable while a click is being handled
			val fakeView = true
			// CONFLATED keeps only the latest offered view, so clicks that arrive while one is
			// being handled collapse into at most one pending run instead of queuing.
			val smschan = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
				for (msg in channel) {
					val smsb = msg as TextView

					val phone = view.findViewById<TextInputEditText>(ResourceIds.editPhone).text.toString().trim()
					// Checked after trimming: "1234" gets a toast, while "12345" goes on to the
					// code request.
					if (phone.length < 5) {
						ToastHelper.show(R.string.phone_invalid_length, 0)
					} else {
						runOnUi {
							view.findViewById<TextView>(ResourceIds.buttonSms)?.isEnabled = false

							// Creates the LoginManager singleton on first use; later calls reuse
							// the same instance.
							val lm = smsb.context!!.let { ctx ->
								if (LoginManager.instance == null) LoginManager.instance = LoginManager(ctx)

								LoginManager.instance!!
							}

							val lc = lm.getSmsCode(phone, "register", 91)
							// A Left result shows its error here, and the Right handler below
							// reacts only to success.
							if (lc.isLeft())
								lc.left!!.showError()

							lc.runOnRightAsync {
								ToastHelper.show(R.string.send_sms_ok, 0)
								// Cancelling first keeps two countdowns from running at once.
								countdownJob?.cancel()
								countdownJob = runOnUi { CountDownCoroutine(this@PhoneLoginFragment, 60).invokeSuspend() }
							}

							view.findViewById<TextView>(ResourceIds.buttonSms)?.isEnabled = true
						}
					}

					//throttle clicks: the button becomes clickable again 500 ms later
					delay(500)
					if(fakeView)
						smsButtonView.isClickable = true
				}
			}

			smsButtonView.setOnClickListener {
				// Clickability is switched off here and restored by the actor 500 ms after its run
				// ends.
				if(fakeView)
					smsButtonView.isClickable = false
				smschan.offer(smsButtonView)
			}
		}

		view.findViewById<TextView>(ResourceIds.buttonLogin).let {
			// Starts disabled; the SMS field's watcher enables it once a code is typed.
			it.isEnabled = false
			it.setOnClickListener {
				val phone = view.findViewById<TextInputEditText>(ResourceIds.editPhone).text.toString().trim()
				if (phone.length < 5) {
					ToastHelper.show(R.string.phone_invalid_length, 0)
					return@setOnClickListener
				}

				val sms = view.findViewById<TextInputEditText>(ResourceIds.editSms).text.toString().trim()
				// The code must be exactly four characters, so "123" and "12345" are both rejected
				// before any login call.
				if (sms.length != 4) {
					ToastHelper.show(R.string.sms_invalid_length, 0)
					return@setOnClickListener
				}

				runOnUi {
					view.findViewById<TextView>(ResourceIds.buttonLogin)?.isEnabled = false

					val ctx = context!!

					val lm = ctx.let { ctx2 ->
						if (LoginManager.instance == null) LoginManager.instance = LoginManager(ctx2)

						LoginManager.instance!!
					}
					// requireArguments throws if the fragment was created without arguments;
					// "isMan" true maps to 1, and false or absent maps to 2.
					val gender = if (requireArguments().getBoolean("isMan")) 1 else 2
					val lp = lm.loginByMobile(phone, sms, 91, gender)

					if (lp.isLeft()) {
						Log.e("loginByMobile", lp.left!!.value!!)
						lp.left!!.showError()
					}

					lp.runOnRightAsync {
						// The navigator's failure path shows the error instead of opening the next
						// screen.
						this@runOnUi.runWithNavigator(findParentNavigator(), {
							it.showError()
						}, {
							openNextScreen()
						})
					}

					view.findViewById<TextView>(ResourceIds.buttonLogin)?.isEnabled = true
				}
			}
		}
	}

	private fun openNextScreen() {
		// With no parent navigator, the call is skipped and the screen stays.
		findParentNavigator()?.navigate(HomeFragment())
	}
}
