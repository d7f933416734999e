/*
 * Asks the server for one chat's details and sends the outcome to the optional callback. A
 * transport or server error only logs, except for code 60102. That code drops the chat from the
 * in-memory pool and message cache, republishes the chat list and that chat's messages, and starts
 * persistent removal. A response flagged as failed is passed on as a ServerError. A successful
 * response carrying chat info updates the cache and hands the info to the callback.
 */
package app.im.chat

import android.util.Log
import app.im.chat.error.ChatRemovedError
import app.im.sdk.result.ServerError
import app.im.sdk.result.onErrorOrDataSuspend
import app.parcel.Result
import app.parcel.failureOf
import pb.Conversation
import kotlinx.coroutines.Dispatchers

class RefreshChatDetailTask(
    private val viewModel: IMViewModel,
    private val chatId: Long,
    private val senderId: Long,
    private val callback: (suspend (Result<*>) -> Unit)?
) {
    suspend operator fun invoke() {
        Log.i("IMViewModel", "[$chatId] chat detail refresh begin")
        val chatDetailRequest = Conversation.ChatDetailRequest.newBuilder()
            .setSenderId(senderId)
            .setChatId(chatId)
            .build()
        // The detail request is wrapped in a generic envelope tagged with message type 11 before
        // it goes through the view model.
        val request =
            RequestBuilder<Conversation.ChatDetailRequest>().apply { messageType = 11;data = chatDetailRequest }.buildRequest()
        viewModel.sendRequest<Conversation.ChatDetailRequest, Conversation.ChatDetailResponse>(request).onErrorOrDataSuspend({ error ->
            Log.e("IMViewModel", "refresh chat detail failed: ${error.value}")
            if (error is ServerError) {
                // Only this server code clears local state; any other ServerError or non-server
                // error is just logged, and the callback is not called.
                if (error.code == 60102L) {
                    viewModel.messageCache.run {
                        messageCaches.remove(chatId)
                        // The chat list is re-sorted only when the pool actually held this chat,
                        // so a repeated removal skips the sort.
                        if (chatPool.remove(chatId) != null) {
                            chatList = sortChats()
                        }
                    }
                    viewModel.chatList.setValue(viewModel.messageCache.chatList)
                    viewModel.chatMessagesLiveData(chatId).setValue(
                        with(viewModel.messageCache) {
                            val currentList =
                                viewModel.messageCache.getOrCreateMessageCache(chatId)
                            viewModel.messageCache.getMessages(currentList)
                        })
                    // 移除该聊天
                    viewModel.runNonCancellable(Dispatchers.IO) { RemoveChatTask(viewModel, chatId)() }
                    callback?.invoke(failureOf(ChatRemovedError()))
                }
            }
        }, { data ->
            if (data.isFailure()) {
                Log.i(
                    "IMViewModel",
                    "chat detail refresh failed because ${data.message}  code=${data.code}"
                )
                callback?.invoke(failureOf(ServerError(data.code, data.requestId, data.message)))
            } else {
                data.data?.let { msg ->
                    (msg as Conversation.ChatDetailResponse).let {
                        if (it.hasChatInfo()) {
                            // The published chat list is refreshed only when updateChat reports a
                            // change. The callback still receives the chat info either way, but a
                            // response without chat info never reaches it.
                            if (viewModel.messageCache.updateChat(it.chatInfo)) {
                                viewModel.chatList.setValue(viewModel.messageCache.chatList)
                                Log.i(
                                    "IMViewModel",
                                    "[$chatId] chat detail refresh unread=${it.chatInfo.unreadTotal}"
                                )
                            }
                            callback?.invoke(Result.Success(it.chatInfo))
                        }
                    }
                }
            }
        })
    }

}
