package app.im.core.activity

import pub.fury.im.imsdk.impl.IMBaseActivity

/** Handles IM pushes for an activity. */
interface PushMessageListener {
    val activity: IMBaseActivity
}
