/*
 * Both functions wait one second and then call exitRoom; the class version first shows a short
 * toast built from the call's status.
 */
package app.call

import android.content.Context
import kotlinx.coroutines.delay
import pb.Conversation
import com.blankj.utilcode.util.ToastUtils

suspend fun CallReceiveDialog.callStatusUpdateCoroutine() {
  delay(1000L)
  exitRoom()
}

class CallStatusUpdateCoroutine(private val dialog: CallSendDialog, private val call: Conversation.ChatCT_Call) {
    suspend operator fun invoke(context: Context) {
        val status = call.status
        ToastUtils.showShort(context.getStatusMessage(status))
        delay(1000L)
        dialog.exitRoom()
    }
}
