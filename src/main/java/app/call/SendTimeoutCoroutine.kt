package app.call

import android.content.Context
import app.analytics.Analytics
import app.analytics.PayOutcome
import conversation.session.TypedChatTargetRequest
import kotlinx.coroutines.delay
import pb.Conversation

class SendTimeoutCoroutine(private val dialog: CallSendDialog) {
    suspend operator fun invoke(context: Context) {
        delay(60_000L)
        // sendFailedMessageIds[0] throws if the list is empty. Timeout tracking, the Timeout
        // status and exitRoom happen only when W() is true.
        e.d.a.b.m.a(sendFailedMessageIds[0], 0)
        if (!dialog.W()) return
        Analytics.track(
            "cancel_call_send", TypedChatTargetRequest(
                PayOutcome.Timeout,
                dialog.chatMessage.chatId, dialog.chatMessage.user.userId
            )
        )
        dialog.updateCallStatus(Conversation.ChatCallStatus.CallStatus_Timeout, context)
        dialog.exitRoom()
    }
}
