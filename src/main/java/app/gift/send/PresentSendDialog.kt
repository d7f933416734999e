/*
 * Shows a bottom-anchored, full-size gift dialog for one user whose UserInfo is read from the
 * arguments. On view creation it logs a view event. It then wires two clickable areas to conflated
 * actors on the main thread: a tap disables the area and offers it to its actor, which pops the
 * back stack and makes the area clickable again after a pause. The gift panel receives the user id
 * as room id, the report scope and the parent callbacks, and a sent gift pops the back stack with
 * the gift spec as the result.
 */
package app.gift.send

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import app.analytics.Analytics
import app.analytics.ReportScope
import app.api.user.UserInfo
import app.navigation.BaseDialogFragment
import app.payment.ChatTypeParams
import com.cysatix.live.R
import com.cysatix.live.init.gifts.PresentPanelView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay

class PresentSendDialog : BaseDialogFragment() {

    private val userInfo by lazy {
        // The !! makes the first access throw if the caller did not put UserInfo under
        // KEY_USER_INFO; that first access happens in onViewCreated.
        requireArguments().getParcelable<UserInfo>(KEY_USER_INFO)!!
    }

    override val themeRes = R.style.AppDialog_Gift

    override val layout = R.layout.dialog_send_gift

    override fun initContent() {
    }

    override fun onWindowConfigured(window: Window) {
        window.attributes = window.attributes.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val reportScope = ReportScope.UserDetail
        Analytics.track("view_gift", ChatTypeParams(userInfo.userId, null, reportScope))

        requireView().findViewById<LinearLayout>(R.id.showcase)?.also { sender ->
            GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                showcaseClickJob(sender, true, this)
            }.apply {
                sender.setOnClickListener(GiftClickHandler(sender, this, sender, true))
            }
        }

        requireView().findViewById<View>(R.id.vTop)?.also { sender ->
            GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                topClickJob(sender, true, this)
            }.apply {
                sender.setOnClickListener(GiftClickHandler(sender, this, sender, true))
            }
        }


        requireView().findViewById<PresentPanelView>(R.id.giftPanel).apply {
            roomId = userInfo.userId
            targetId = 0
            liveType = reportScope

            session = parentCallbacks
            // Only the spec argument is used, and it is handed back to the caller through
            // popBackStackWithResult.
            giftSentListener = { _, spec ->
                parentCallbacks?.popBackStackWithResult(spec)
            }
        }
    }

    // Handles each queued click, then re-enables the view after 500 ms
    private suspend fun showcaseClickJob(view: View, disable: Boolean, senders: ReceiveChannel<View>) {
        for (clicked in senders) {
            parentCallbacks?.popBackStack()
            delay(500)
            if(disable) view.isClickable = true
        }
    }

    // Handles each queued click, then re-enables the view after 500 ms
    private suspend fun topClickJob(view: View, disable: Boolean, senders: ReceiveChannel<View>) {
        for (clicked in senders) {
            parentCallbacks?.popBackStack()
            delay(500)
            if(disable) view.isClickable = true
        }
    }

    /**
     * The view that gets disabled and the value sent down the channel are separate parameters,
     * though both call sites pass the same view.
     */
    class GiftClickHandler(
        private val view: View,
        private val channel: SendChannel<View>,
        private val target: View,
        private val disable: Boolean
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Disabling before offering makes later taps do nothing until the actor's loop sets
            // isClickable back, so one tap leads to one popBackStack.
            if (disable) view.isClickable = false
            channel.offer(target)
        }
    }

    companion object {
        /**
         * Bundle key under which the caller must store the Parcelable UserInfo.
         */
        private const val KEY_USER_INFO = "userInfo"

    }
}
