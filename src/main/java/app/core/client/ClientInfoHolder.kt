package app.core.client

import android.provider.Settings
import com.blankj.utilcode.util.Utils

/** This client as the servers see it: device id, app version and product (the package name). */
class ClientInfo(val id: String, val version: String, val product: String)

object ClientInfoHolder {
    val client: ClientInfo? by lazy {
        runCatching {
            val app = Utils.getApp()
            val info = app.packageManager.getPackageInfo(app.packageName, 0)
            ClientInfo(
                Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
                info.versionName ?: "",
                app.packageName
            )
        }.getOrNull()
    }
}
