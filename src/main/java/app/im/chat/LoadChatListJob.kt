/*
 * Builds a chat list request of message type 3 and sends it through the view model. It reports the
 * outcome to an optional callback. When the response carries chats, it merges them into the
 * message cache, posts the cached list, and starts two non-cancellable IO tasks that sync the
 * chats and pull their messages.
 */
package app.im.chat

import android.util.Log
import app.im.sdk.result.Either
import app.parcel.ParcelableString
import kotlinx.coroutines.Dispatchers
import pb.Conversation

class LoadChatListJob(
    private val viewModel: IMViewModel,
    private val ifModify: Boolean,
    private val callback: ((ParcelableString?) -> Unit)?
) {
    suspend fun run() {
        // With ifModify set, no current chats are sent, so the reference becomes "" and the
        // request carries no local state.
        val chats = if (ifModify) null else viewModel.messageCache.chatList
        // Joins each chat's key with commas, so chats with keys "a" and "b" give "a,b". An empty
        // cache gives "".
        val chatList = chats?.joinToString(",", transform = ChatKeyFunction) ?: ""
        val request = RequestBuilder<Conversation.ChatListRequest>().apply {
            messageType = 3
            data = Conversation.ChatListRequest.newBuilder().apply {
                reference = chatList
            }.build()
        }.buildRequest()
        Log.d(
            "IMViewModel",
            "chat list request ${request.requestId} current state: ${(request.payload as Conversation.ChatListRequest).reference}"
        )

        // A null result ends the job without invoking the callback.
        when (val result = viewModel.sendRequest<Conversation.ChatListRequest, Conversation.ChatListResponse>(request) ?: return) {
            is Either.Left -> callback?.invoke(result.left)
            is Either.Right -> {
                // The callback gets null on any Right, even when the response below turns out to
                // be a failure.
                callback?.invoke(null)
                val response = result.right
                when {
                    response.isFailure -> {
                        Log.i(
                            "IMViewModel",
                            "chat list refresh failed because ${response.message}" +
                                    "  code=${response.code}"
                        )
                    }

                    // Both response types 3 and 51 are treated as a chat list payload.
                    response.type == 3 || response.type == 51 -> {
                        val data = (response.data as Conversation.ChatListResponse)
                        Log.i(
                            "IMViewModel",
                            "loading chat list finished. chat list size = ${data.chatListCount}"
                        )
                        val chatListList = data.chatListList
                        // The cache is updated even when the list is empty, but listeners and
                        // follow-up tasks are only started for a non-empty list.
                        viewModel.messageCache.updateChats(chatListList)
                        if (!chatListList.isNullOrEmpty()) {
                            Log.i("IMViewModel", "notify chat list change")
                            viewModel.chatList.postValue(viewModel.messageCache.chatList)
                            // The sync and pull tasks run in separate non-cancellable blocks, so
                            // neither depends on the other finishing first.
                            viewModel.runNonCancellable(
                                Dispatchers.IO
                            ) {
                                ChatListSyncTask(
                                    viewModel, viewModel.messageCache.chatList
                                ).run()
                            }
                            viewModel.runNonCancellable(
                                Dispatchers.IO
                            ) {
                                PullMessageListTask(
                                    viewModel, viewModel.messageCache.chatList
                                )()
                            }
                        }
                    }

                    else -> {
                        Log.i(
                            "IMViewModel",
                            "chat list response type miss match response=$response"
                        )
                    }
                }
            }
        }
    }
}
