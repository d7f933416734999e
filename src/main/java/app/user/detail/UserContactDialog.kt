/*
 * Shows a cancelable dialog with a user's Facebook, WhatsApp and phone contacts, read from the
 * ContactInfo parcelable stored under "uinfo". A null field falls back to the contact_empty
 * string. Each row is hidden when its final text is empty. The close button is debounced through a
 * conflated actor on the main thread, while the ok button pops the back stack directly.
 */
package app.user.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.api.relationship.ContactInfo
import app.navigation.BaseDialogFragment
import app.resources.ResourceIds
import com.cysatix.live.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

class UserContactDialog : BaseDialogFragment() {
    
    private val themeResId = R.style.AppDialog
    private val layoutResId = R.layout.dialog_user_contact

    override val themeRes: Int get() = themeResId

    override val layout: Int get() = layoutResId

    override fun initContent() {}

    /**
     * Read on first access and cached after that; requireArguments throws IllegalStateException if
     * the fragment has no arguments.
     */
    private val infoLazy: ContactInfo? by lazy {
        requireArguments().getParcelable<ContactInfo?>("uinfo")
    }

    private fun getContactInfo(): ContactInfo? = infoLazy
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.setCancelable(true);
        this.dialog?.setCanceledOnTouchOutside(true)

        val info: ContactInfo? = getContactInfo()
        val facebook: String = info?.facebook ?: getString(R.string.contact_empty)
        view.run {
            findViewById<TextView>(ResourceIds.facebook).apply {
                text = facebook
            }
            findViewById<LinearLayout>(ResourceIds.fb).apply {
                visibility = if(facebook.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        val whatsapp: String = info?.whatsapp ?: getString(R.string.contact_empty)
        view.run {
            findViewById<TextView>(ResourceIds.whatsapp).apply {
                text = whatsapp
            }
            findViewById<LinearLayout>(ResourceIds.ws).apply {
                visibility = if(whatsapp.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        val phone: String = info?.phone ?: getString(R.string.contact_empty)
        view.run {
            findViewById<TextView>(ResourceIds.mobile).apply {
                text = phone
            }
            findViewById<LinearLayout>(ResourceIds.mb).apply {
                visibility = if(phone.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        view.run {
            // If the layout has no close view, the return skips only the close wiring; the ok
            // button below is still set up.
            val close: TextView = findViewById<TextView>(ResourceIds.close) ?: return@run
            // Conflated actor: taps arriving while a click is being handled are dropped
            val clickChannel: SendChannel<View> = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (clicked in channel) {
                    // parentCallbacks is null-checked on every click, so a click with no parent
                    // navigator pops nothing but still re-enables the button.
                    parentCallbacks?.popBackStack()
                    delay(500)
                    close.isClickable = true
                }
            }
            close.setOnClickListener {
                // Disabling the button before offering stops a burst of taps from calling
                // popBackStack more than once; the actor re-enables it 500 ms after handling the
                // click.
                close.isClickable = false
                clickChannel.offer(close)
            }
        }
        view.findViewById<TextView>(ResourceIds.ok).apply {
            setOnClickListener {
                parentCallbacks?.popBackStack()
            }
        }
    }

    companion object {

    }
}
