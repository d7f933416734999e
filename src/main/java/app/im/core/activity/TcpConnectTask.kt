/*
 * Connects the shared SocketConnector to the IM server. It moves the state to 1, then to 2 on
 * success or back to 0 on failure, and returns the socket or null.
 */
package app.im.core.activity

import android.util.Log
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/** Opens the client's socket to host:port within the given seconds; null when that fails. */
class TcpConnectTask(
    private val client: SocketConnector,
    private val host: String,
    private val port: Int,
    private val timeoutSeconds: Int
) {
    fun run(): Socket? {
        client.updateState(1)
        return try {
            val socket = Socket()
            // connect takes milliseconds, so a timeout of 10 becomes 10000, and it blocks the
            // calling thread until it connects or fails.
            socket.connect(InetSocketAddress(host, port), timeoutSeconds * 1000)
            // Stored before state 2 is reported, so isConnected already sees the socket when
            // listeners hear of it.
            client.socket = socket
            client.updateState(2)
            socket
        } catch (e: IOException) {
            Log.e(client.tag(), "connect to $host:$port failed: ${e.localizedMessage}")
            client.updateState(0)
            null
        }
    }
}
