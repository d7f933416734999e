/*
 * Ends an unanswered outgoing call after sixty seconds: it shows the first send-failure message,
 * logs a timeout event, marks the call timed out and leaves the room.
 */
package app.call

import android.content.Context
import app.analytics.Analytics
import app.analytics.PayOutcome
import conversation.session.TypedChatTargetParams
import kotlinx.coroutines.delay
import pb.Conversation
import com.blankj.utilcode.util.ToastUtils
import app.call.CallStatusMessages.sendFailedMessageIds

class SendTimeoutCoroutine(private val dialog: CallSendDialog) {
    suspend operator fun invoke(context: Context) {
        delay(60_000L)
        // Does nothing if isRinging is already false when the delay ends.
        if (!dialog.isRinging) return
        ToastUtils.showShort(sendFailedMessageIds[0])
        Analytics.track(
            "cancel_call_send", TypedChatTargetParams(
                PayOutcome.Timeout,
                dialog.chatMessage.chatId, dialog.chatMessage.user.userId
            )
        )
        dialog.updateCallStatus(Conversation.ChatCallStatus.CallStatus_Timeout, context)
        dialog.exitRoom()
    }
}
