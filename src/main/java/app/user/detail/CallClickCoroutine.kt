/*
 * Handles call clicks from the actor channel one at a time. Each click logs an event, then
 * suspends until a chat with the shown user is opened. A Left result is shown as a toast; a Right
 * result refreshes the user detail and starts a call through PaymentManager with that chat.
 */
package app.user.detail

import android.view.View
import android.widget.TextView
import app.analytics.Analytics
import app.im.chat.openChatAwait
import app.navigation.NavigationActivity
import app.util.showToast
import app.payment.PaymentManager
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun ActorScope<View>.callClicks(
        clickView: View,
        clickable: Boolean,
        fragment: UserDetailFragment
) {

  for (p in channel) {
    val textView = p as TextView
    Analytics.track("call_user_detail", UnfollowUserParams(fragment.userInfo.userId))
    val result = openChatAwait(fragment.userInfo.userId, fragment.activity as? NavigationActivity, null)
    if (result.isLeft()) {
      result.left().showToast()
    }
    result.onRight { chat ->
      fragment.launch { fragment.detailViewModel.refreshUserDetail(null) }
      PaymentManager.call(textView.context,
              fragment.findParentNavigator(),
              fragment.callViewModel,
              fragment.imViewModel,
              chat)
    }

    // clickView becomes clickable again only after this pause, and only when clickable is true.
    delay(500)
    if (clickable) clickView.isClickable = true
  }
}
