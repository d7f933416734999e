/*
 * Handles refuse clicks from the actor's channel in order. Each click logs a cancel event with the
 * Cancel outcome, reports the Refuse status and calls exitRoom. After 500 ms it restores the float
 * button's clickability when allowed.
 */
package app.call

import android.view.View
import android.widget.TextView
import app.analytics.Analytics
import app.analytics.PayOutcome
import conversation.session.TypedChatTargetParams
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay
import pb.Conversation

suspend fun CallReceiveDialog.refuseClickCoroutine(
  flow: ActorScope<View>,
  chatFloatButton: View,
  chatFloatButtonIsClickable: Boolean
) {
  for (clicked in flow.channel) {
    val v = clicked as TextView
    Analytics.track("cancel_call_receive", TypedChatTargetParams(PayOutcome.Cancel, chatMessage.chatId, chatMessage.user.userId))
    updateCallStatus(Conversation.ChatCallStatus.CallStatus_Refuse, v.context)
    exitRoom()

    delay(500)
    if (chatFloatButtonIsClickable) {
      chatFloatButton.isClickable = true
    }
  }
}
