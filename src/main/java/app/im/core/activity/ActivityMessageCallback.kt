package app.im.core.activity

import app.im.sdk.model.Response
import com.google.protobuf.MessageLite
import pub.fury.im.imsdk.impl.IMBaseActivity

/** Takes the IM pushes off the socket thread and handles them on the activity's main thread. */
class ActivityMessageCallback(override val activity: IMBaseActivity) : (Response<MessageLite>) -> Unit, PushMessageListener {
    override fun invoke(response: Response<MessageLite>) {
        activity.runOnUiThread { ChatPushHandlerTask(this, response).run() }
    }
}
