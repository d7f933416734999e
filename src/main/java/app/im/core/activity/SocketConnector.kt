/*
 * Tracks the IM socket and its connection state. TcpConnectTask sets both while it connects, and
 * each state change goes on to the listener.
 */
package app.im.core.activity

import android.util.Log
import app.im.chat.Trackable
import java.net.Socket

/** The IM TCP client: holds the socket and reports its state (0 = not connected, 1 = connecting, 2 = connected). */
class SocketConnector(private val listener: ConnectionListener) : Trackable {
    @Volatile
    var socket: Socket? = null

    @Volatile
    private var state = 0

    fun updateState(state: Int) {
        this.state = state
        listener.onConnectionStateChanged(state)
    }

    override fun isConnected(): Boolean {
        val s = socket
        // State 2 alone is not enough: the socket must also exist, be connected and not be closed.
        return state == 2 && s != null && s.isConnected && !s.isClosed
    }

    override fun connectionState(): Int = state

    override fun tag(): String = "OKTCP"

    override fun disconnect() {
        try {
            socket?.close()
        } catch (e: Exception) {
            Log.i(tag(), "close socket failed: ${e.localizedMessage}")
        }
        // Reset even when close throws, so the client always ends in state 0 with no socket.
        socket = null
        updateState(0)
    }
}
