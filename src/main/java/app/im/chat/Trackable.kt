package app.im.chat

/** A socket client whose connection can be watched and dropped. */
interface Trackable {
    fun isConnected(): Boolean

    fun connectionState(): Int

    fun tag(): String

    fun disconnect()
}
