/*
 * Walks a snapshot of the given chats one at a time, skipping null entries and chats whose cached
 * messages are current. For each remaining chat it waits on the view model's latest-message load
 * before moving on, so the loads run one after another and a failure only logs.
 */
package app.im.chat

import android.util.Log
import pb.Conversation

class PullMessageListTask(private val viewModel: IMViewModel, private val chats: List<Conversation.Chat?>) {

    suspend operator fun invoke() {
        chats.toList().forEach { chat ->
            if (chat == null) return@forEach
            val latest = viewModel.messageCache.getMessageList(chat.chatId).firstOrNull()
            // The first cached message is compared with lastMessageId: a cached id of 120 against
            // 118 skips the chat, while 117 against 118 triggers a load.
            if (latest != null && latest.messageId >= chat.lastMessageId) {
                return@forEach
            }
            try {
                Log.d("IMViewModel", "pull message list for chat with ${chat.user.userId} ${chat.user.nickname}")
                viewModel.loadLatestMessages(chat.chatId, chat.user.userId, false).join()
            } catch (e: Exception) {
                Log.d("IMViewModel", "pull message list for chat with ${chat.user.userId} ${chat.user.nickname} failed by ${e.message}")
            }
        }
    }
}
