package app.im.chat

import android.content.Context
import app.core.client.ClientInfoHolder
import app.im.sdk.model.Request
import com.blankj.utilcode.util.Utils
import com.google.protobuf.MessageLite
import java.util.concurrent.atomic.AtomicLong

/** Builds an IM request: a fresh request id, the package type and payload, and this client's identity and uuid. */
class RequestBuilder<T : MessageLite> {
    var messageType: Int = 0
    var data: T? = null

    fun buildRequest(): Request<T> {
        val client = ClientInfoHolder.client
        val uuid = Utils.getApp().getSharedPreferences("uuid", Context.MODE_PRIVATE).getString("uuid", null)
        return Request(
            nextId(), data, messageType, client?.version ?: "", client?.id ?: "",
            client?.product ?: "", uuid ?: ""
        )
    }

    companion object {
        private val ids = AtomicLong(0)

        fun nextId(): Long = ids.incrementAndGet()
    }
}
