package app.im.chat

import android.util.Log
import app.im.core.activity.CancelledResponse
import app.im.core.activity.NotConnectedException
import com.blankj.utilcode.util.Utils
import com.google.protobuf.CodedOutputStream
import pb.Conversation
import java.net.Socket

class ListenToSendJob(private val sdk: IMSdk, private val socket: Socket) {
    suspend fun run() {
        // Without an output stream nothing is written, and the send channel is left undrained.
        val outputStream = try {
            socket.getOutputStream()
        } catch (e: Exception) {
            Log.i(sdk.tag, "get output stream failed: " + e.localizedMessage)
            null
        } ?: return
        Log.i(sdk.tag, "output stream state normal")
        val out = CodedOutputStream.newInstance(outputStream)
        // Runs until the send channel is closed, writing requests one at a time in channel order.
        for (pendingRequest in sdk.sendChannel) {
            try {
                sdk.checkTcpClient()
                // Aborted requests are completed as cancelled instead of being written.
                if (sdk.isDestroying) {
                    Log.i("OKTCP", "abort req ${pendingRequest.requestId} ${pendingRequest.toString()} in send channel")
                    val view = sdk.pendingMap.remove(pendingRequest.requestId)
                    view?.complete(CancelledResponse(pendingRequest))
                    continue
                }
                if (!sdk.isConnected) {
                    Log.v(
                        sdk.tag,
                        "write req not connect ${pendingRequest.requestId}"
                    )
                    throw NotConnectedException(sdk.connectionState)
                }
                Log.v(
                    sdk.tag, "write req ${pendingRequest.requestId} " + pendingRequest.toString() + " " +
                            (pendingRequest.payload as? Conversation.ChatMessage)?.contentText(Utils.getApp())
                )
                pendingRequest.writeTo(out)
                Log.v(sdk.tag, "write req done ${pendingRequest.requestId}")
            } catch (e: Exception) {
                // Any failure, including not being connected, completes this request's waiter with
                // the exception, and the loop moves on to the next request.
                sdk.pendingMap.remove(pendingRequest.requestId)?.complete(e)
                continue
            }
        }
    }
}
