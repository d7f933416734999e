package app.im.core.activity

import android.util.Log

/** Logs the IM socket's connection state (0 = not connected, 1 = connecting, 2 = connected). */
object ActivityConnectionStateCallback : (Int) -> Unit {
    override fun invoke(state: Int) {
        Log.i("OKIM", "connection state $state")
    }
}
