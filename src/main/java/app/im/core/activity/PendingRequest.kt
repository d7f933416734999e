package app.im.core.activity

import app.im.sdk.model.Response
import com.google.protobuf.MessageLite

/** The waiter of one sent request: gets its response, or the error that ended it. */
interface PendingRequest {
    fun onResponse(response: Response<MessageLite>)

    fun complete(error: Exception)
}
