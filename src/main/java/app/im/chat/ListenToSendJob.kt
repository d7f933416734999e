/*
 * Writes queued requests to a socket, one at a time, for as long as sdk.sendChannel yields them.
 * Before each write it checks the connection state and the abort flag. A request that is aborted
 * is completed with a cancellation from pendingMap. A request whose check or write throws is
 * completed with that exception from the request map, and the loop then goes on to the next
 * request.
 */
package app.im.chat

import android.util.Log
import app.im.core.activity.CancelledResponse
import app.im.core.activity.NotConnectedException
import pb.Conversation
import java.net.Socket

class ListenToSendJob(private val sdk: IMSdk, private val socket: Socket) {
    suspend fun run() {
        // If the output stream can't be obtained, the job returns before reading the channel, so
        // requests already queued are neither written nor completed here.
        val outputStream = try {
            socket.getOutputStream()
        } catch (e: Exception) {
            Log.i(sdk.tag, "get output stream failed: " + e.localizedMessage)
            null
        } ?: return
        Log.i(sdk.tag, "output stream state normal")
        val out = e.k.d.l.R(outputStream)
        for (pendingRequest in sdk.sendChannel) {
            try {
                // Any exception thrown here is caught below and handed to this request, not to the
                // whole loop.
                sdk.checkConnectionState()
                if (IMSdk.isSendAborted(sdk)) {
                    Log.i("OKTCP", "abort req ${pendingRequest.holder} ${pendingRequest.describe()} in send channel")
                    val view = sdk.pendingMap.remove(pendingRequest.holder)
                    view?.complete(CancelledResponse(pendingRequest))
                    continue
                }
                if (!sdk.isConnected) {
                    Log.v(
                        sdk.tag,
                        "write req not connect ${pendingRequest.holder}"
                    )
                    // Carries the current connection state, so the waiting caller can tell why the
                    // write was refused.
                    throw NotConnectedException(sdk.connectionState)
                }
                Log.v(
                    sdk.tag, "write req ${pendingRequest.holder} " + pendingRequest.describe() + " " +
                            (pendingRequest.payload as? Conversation.ChatMessage)?.toLogText(e0.x.a.u())
                )
                pendingRequest.writeTo(out)
                Log.v(sdk.tag, "write req done ${pendingRequest.holder}")
            } catch (e: Exception) {
                // Continuing keeps the writer alive, so one failing request doesn't stop later
                // ones from being sent.
                IMSdk.requestMap(sdk).remove(pendingRequest.holder)?.complete(e)
                continue
            }
        }
    }
}
