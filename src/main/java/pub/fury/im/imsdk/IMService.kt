/*
 * Creates one IMSdk in onCreate and publishes it in the static imSdk. Its session-id supplier asks
 * LoginManager for the sid each time it is called. onCreate then runs StartJob in the SDK's own
 * coroutine scope and logs its result. onDestroy marks the SDK as destroying, launches a
 * disconnect and clears the static reference.
 */
package pub.fury.im.imsdk

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import app.im.chat.IMSdk
import app.im.chat.StartJob
import app.login.LoginManager
import kotlinx.coroutines.launch

/** The bound IM service: owns the process's IMSdk, signs it in with the session id and keeps it connected. */
class IMService : Service() {

    inner class LocalBinder : Binder() {
        val service: IMService
            get() = this@IMService
    }

    private val binder = LocalBinder()

    override fun onCreate() {
        super.onCreate()
        val sdk = IMSdk()
        sdk.sessionIdProvider = { LoginManager.getInstance(this).getSid() }
        imSdk = sdk
        sdk.launch {
            Log.i("OKIM", "IM service start: ${StartJob(sdk).run(this)}")
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        imSdk?.let { sdk ->
            sdk.destroying = true
            sdk.launch { sdk.disconnect() }
        }
        imSdk = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        var imSdk: IMSdk? = null
    }
}
