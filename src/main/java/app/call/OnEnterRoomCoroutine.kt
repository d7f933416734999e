package app.call

import android.content.Context
import android.util.Log
import kotlinx.coroutines.delay
import pb.Conversation
import app.call.BaseCallDialog as CallDialog

internal class OnEnterRoomCoroutine(
  private val callDialog: CallDialog,
) {
  suspend operator fun invoke(context: Context) {
    // Poll every 50 ms, up to 600 ticks, for the remote user to enter the room
    delay(50L)
    var i = 0
    while (true) {
      if (callDialog.remoteStatus.value == true) break
      if (++i > 600) {
        Log.i("CALL", "After 30s waiting for remote user enter room failed, exit room now")
        callDialog.updateCallStatus(Conversation.ChatCallStatus.CallStatus_Timeout, context)
        callDialog.exitRoom()
        break
      }
      delay(50L)
    }
  }
}
