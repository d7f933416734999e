/*
 * On network loss, logs the event and disconnects the activity's IM client if one exists.
 */
package app.im.core.activity

import android.util.Log
import pub.fury.im.imsdk.impl.IMBaseActivity

class ActivityNetworkLostTask(
    private val activity: IMBaseActivity
) {
    suspend fun run() {
        Log.i("OKTCP", "网络已断开")
        activity.getImClient()
        activity.getImClient()?.disconnect()
    }
}
