/*
 * Tells the server the sender is typing in a chat and only logs what comes back. A typing request
 * is built from the chat id and sender id, then wrapped in a request envelope with message type 6.
 * It is sent through the view model, and the result goes to one of two stateless handler objects.
 */
package app.im.chat

import android.util.Log
import app.parcel.ParcelableString
import app.im.sdk.model.Response
import app.im.sdk.result.onErrorOrData
import com.google.protobuf.MessageLite
import pb.Conversation

class ReportTypingTask(
    private val viewModel: IMViewModel,
    private val chat: Conversation.Chat,
    private val senderId: Long
) {
    /** As the Java callers build it, with the (unused) continuation of a coroutine body. */
    constructor(viewModel: IMViewModel, chat: Conversation.Chat, senderId: Long, completion: kotlin.coroutines.Continuation<*>?) :
        this(viewModel, chat, senderId)

    /**
     * The handlers are singletons, so each send reuses the same instances and their only effect is
     * a log line.
     */
    object TypingErrorHandler : (ParcelableString) -> Unit {
        override fun invoke(error: ParcelableString) {
            Log.i("IMViewModel", "send typing onError = ${error.value}")
        }
    }

    object TypingDataHandler : (Response<MessageLite>) -> Unit {
        override fun invoke(response: Response<MessageLite>) {
            Log.i(
                "IMViewModel",
                "send typing onData = ${(response.data as Conversation.ChatTypingResponse?)}"
            )
        }
    }

    suspend operator fun invoke() {
        // Inside the builder's apply block, chatId and senderId name the builder's own properties,
        // which is why the values are read through this@ReportTypingTask.
        val typingRequest = Conversation.ChatTypingRequest.newBuilder().apply {
            chatId = this@ReportTypingTask.chat.chatId
            senderId = this@ReportTypingTask.senderId
        }.build()
        val request = RequestBuilder<Conversation.ChatTypingRequest>().apply { messageType = 6;data=typingRequest }
            .buildRequest()
        viewModel.sendRequest<Conversation.ChatTypingRequest, MessageLite>(request).onErrorOrData(
            TypingErrorHandler,
            TypingDataHandler
        )
    }
}
