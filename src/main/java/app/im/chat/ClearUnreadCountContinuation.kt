package app.im.chat

import kotlinx.coroutines.CoroutineScope

/** Sets the unread count of one cached chat to zero and publishes the chat list again. */
class ClearUnreadCountContinuation(
    private val viewModel: IMViewModel,
    private val chatId: Long
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val chat = viewModel.findChat(chatId) ?: return
        if (chat.unreadTotal == 0L && chat.extra.unreadCount == 0L) return
        val cleared = chat.toBuilder().apply {
            unreadTotal = 0L
            extra = extra.toBuilder().setUnreadCount(0L).build()
        }.build()
        if (viewModel.messageCache.updateChat(cleared)) {
            viewModel.chatList.value = viewModel.messageCache.chatList
        }
    }
}
