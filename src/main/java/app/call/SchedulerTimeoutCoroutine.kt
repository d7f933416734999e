/*
 * Ends an unanswered incoming call: after 60 seconds, if the dialog is still ringing, it logs a
 * Timeout cancel event, reports the Timeout status and calls exitRoom.
 */
package app.call

import android.content.Context
import app.analytics.Analytics
import app.analytics.PayOutcome
import conversation.session.TypedChatTargetParams
import kotlinx.coroutines.delay
import pb.Conversation

suspend fun CallReceiveDialog.schedulerTimeoutCoroutine(context: Context) {
  delay(60_000L)
  if (isRinging.not()) return
  Analytics.track("cancel_call_receive", TypedChatTargetParams(PayOutcome.Timeout, chatMessage.chatId, chatMessage.user.userId))
  updateCallStatus(Conversation.ChatCallStatus.CallStatus_Timeout, context)
  exitRoom()
}
