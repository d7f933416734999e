package app.core.platform.network

/**
 * The envelope of every API answer: code 1 is success, msg explains a failure, data is the payload.
 */
class ApiResponse<out T>(
    @JvmField val code: Int,
    @JvmField val msg: String?,
    @JvmField val data: T?
) {
    fun isSuccess(): Boolean = code == 1
}
