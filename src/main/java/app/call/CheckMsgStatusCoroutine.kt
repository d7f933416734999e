/*
 * Waits one second, shows a toast for the given call status, then has the send dialog leave the
 * room.
 */
package app.call

import android.content.Context
import kotlinx.coroutines.delay
import pb.Conversation
import com.blankj.utilcode.util.ToastUtils

class CheckMsgStatusCoroutine(
    private val dialog: CallSendDialog,
    private val status: Conversation.ChatCallStatus,
) {

    suspend operator fun invoke(context: Context) {
        delay(1000L)
        ToastUtils.showShort(context.getStatusMessage(status))
        dialog.exitRoom()
    }
}
