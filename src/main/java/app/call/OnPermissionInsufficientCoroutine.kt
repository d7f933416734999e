/*
 * Reports the call as refused, then exits the dialog's room two seconds later.
 */
package app.call

import android.content.Context
import kotlinx.coroutines.delay
import pb.Conversation
import app.call.BaseCallDialog as CallDialog

internal class OnPermissionInsufficientCoroutine(
  private val callDialog: CallDialog,
) {
  suspend operator fun invoke(context: Context) {
    callDialog.updateCallStatus(Conversation.ChatCallStatus.CallStatus_Refuse, context)
    // If the coroutine is cancelled during this delay, exitRoom is never called.
    delay(2000L)
    callDialog.exitRoom()
  }
}
