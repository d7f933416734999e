/*
 * Reads send-gift clicks one at a time. Each click opens the gift dialog for the shown user, and
 * only a non-null result triggers the confirmation toast and the gift list. After that the view is
 * re-enabled 500 ms later.
 */
package app.user.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.gift.send.PresentSendDialog
import app.navigation.showForResult
import app.util.showToast
import com.cysatix.live.R
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.delay

/**
 * Handles clicks on the send-gift view: opens the gift dialog and, once a gift was sent,
 * shows a confirmation and the gift list.
 */
internal suspend fun sendGiftCoroutine(channel: ChannelIterator<View>, fragment: UserDetailFragment, clickable: Boolean, clickView: View) {
    while (channel.hasNext()) {
        val view = channel.next()
        val sendGiftView = view as LinearLayout
        val navigator = fragment.resolveNavigator()
        if (navigator != null) {
            val userInfo = fragment.userInfo
            val dialogFragment = PresentSendDialog()
            // Keeps any arguments the dialog already holds and adds userInfo to them.
            val args = dialogFragment.arguments ?: Bundle()
            args.putParcelable("userInfo", userInfo)
            dialogFragment.arguments = args
            // A null result skips the toast and the gift list.
            if (navigator.showForResult(dialogFragment) != null) {
                val detailInfo = fragment.detailViewModel.userDetail.value
                // The friend flag from the loaded detail takes precedence, and the basic userInfo
                // flag is used while the detail value is null.
                val isFriend = detailInfo?.isFriend ?: fragment.userInfo.isFriend
                // Non-friends get the message that names the user, while friends get the other
                // message.
                val toastMessage = if (!isFriend) sendGiftView.context.getString(R.string.send_gift_ok_toast, fragment.userInfo.nickname) else sendGiftView.context.getString(R.string.send_gift_ok_toast1)
                val anchorView = fragment.findViewById<RelativeLayout>(R.id.llActions)
                val activity = fragment.activity
                showToast(toastMessage, anchorView, activity, dismissOnNav = 3)
                fragment.runOnUi { giftFlowCoroutine(fragment) }
            }
        }
        // This is reached with or without a navigator or result, so the view is re-enabled in
        // every case.
        delay(500)
        if (clickable) {
            clickView.isClickable = true
        }
    }
}
