package app.call

import android.content.Context
import kotlinx.coroutines.delay
import pb.Conversation

class CallStatusUpdateCoroutine(private val dialog: CallSendDialog, private val call: Conversation.ChatCT_Call) {
    suspend operator fun invoke(context: Context) {
        val status = call.status
        // O3 is called first, then exitRoom runs one second later.
        e.k.a.e.w.u.O3(context.getStatusMessage(status))
        delay(1000L)
        dialog.exitRoom()
    }
}
