package app.im.core.activity

/** Told each time the socket client changes its connection state. */
interface ConnectionListener {
    fun onConnectionStateChanged(state: Int)
}
