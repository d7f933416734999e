package app.im.base.config

/**
 * The IM socket server, from the system properties live.im.host and live.im.port.
 */
object AppConfig {
    val tcpHost: String
        get() = System.getProperty("live.im.host", "")

    val tcpPort: Int
        get() = System.getProperty("live.im.port", "")?.toIntOrNull() ?: 0
}
