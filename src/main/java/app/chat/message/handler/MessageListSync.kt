package app.chat.message.handler

import app.im.chat.ClearUnreadCountContinuation
import app.im.chat.IMViewModel
import pb.Conversation

/** The chat with its other user, as the chat list holds it (null when the list lacks it). */
fun IMViewModel.getBuddyInfo(chatId: Long, onChat: (Conversation.Chat?) -> Unit) {
    onChat(findChat(chatId))
}

/** Loads the chat's messages newer than the cache (all latest ones for an empty cache); [onDone] gets the error, or null. */
fun IMViewModel.syncChatMessages(chatId: Long, buddyId: Long, isTouch: Boolean, onDone: (Exception?) -> Unit) {
    loadLatestMessages(chatId, buddyId, isTouch) { error -> onDone(error) }
}

/** Sets the chat's unread count to zero in the chat list. */
fun IMViewModel.clearChatCount(chatId: Long) {
    launchScoped(ClearUnreadCountContinuation(this, chatId))
}

