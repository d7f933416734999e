/*
 * Disconnects the activity's IM client, and does nothing when there is none.
 */
package app.im.core.activity

import pub.fury.im.imsdk.impl.IMBaseActivity

class ActivityLoginStateTask(
    private val activity: IMBaseActivity
) {
    suspend fun run() {
        activity.getImClient()?.disconnect()
    }
}
