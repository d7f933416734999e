package app.im.core.activity

import android.util.Log
import pb.Default
import pub.fury.im.imsdk.impl.IMBaseActivity

/** Told of each heartbeat answer while the activity is bound. */
class ActivityHeartbeatCallback(private val activity: IMBaseActivity) : (Default.HeartBeatResponse) -> Unit {
    override fun invoke(response: Default.HeartBeatResponse) {
        Log.v("OKIM", "heartbeat answered, foreground=${activity.isForeground}")
    }
}
