package app.im.core.activity

import android.net.ConnectivityManager
import android.net.Network
import pub.fury.im.imsdk.impl.IMBaseActivity

/** Reconnects the IM socket when a network comes up and drops it when the network is lost. */
class ConnectivityCallback(private val activity: IMBaseActivity) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        activity.onNetworkAvailable(network)
    }

    override fun onLost(network: Network) {
        activity.runOnUi { ActivityNetworkLostTask(activity).run() }
    }
}
