/*
 * Clears the destroying flag, connects the SDK, and then returns the result of an authentication
 * login.
 */
package app.im.chat

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class StartJob(private val sdk: IMSdk) {
    suspend fun run(scope: CoroutineScope): Any? {
        sdk.destroying = false
        Log.i("OKIM", "on start connect")
        sdk.connect()
        Log.i("OKIM", "on start auth")
        return sdk.authLogin()
    }
}
