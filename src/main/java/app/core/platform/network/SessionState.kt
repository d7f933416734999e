package app.core.platform.network

import com.google.gson.Gson

/**
 * Session settings shared by the API layer: debug flag, the session id source and the logout hook.
 */
object SessionState {
    @JvmField
    var debugMode: Boolean = false

    var sidGetter: (suspend () -> String?)? = null

    var onLogout: (suspend () -> Unit)? = null

    private val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun gson(): Gson = gson

    suspend fun sid(): String? = sidGetter?.invoke()
}
