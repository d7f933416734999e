package app.im.chat

import pb.Conversation
import java.util.concurrent.ConcurrentHashMap

/** The key a cached chat is listed under in a chat list request's reference: chat id and last message id. */
val ChatKeyFunction: (Conversation.Chat) -> CharSequence = { "${it.chatId}:${it.lastMessageId}" }

/** In-memory chats and their messages; chats newest first, messages oldest first. */
class ChatCacheManager {
    val chatPool: MutableMap<Long, Conversation.Chat> = ConcurrentHashMap()
    val messageCaches: MutableMap<Long, MutableMap<Long, Conversation.ChatMessage>> = ConcurrentHashMap()

    @Volatile
    var chatList: List<Conversation.Chat> = emptyList()

    fun sortChats(): List<Conversation.Chat> =
        chatPool.values.sortedWith(compareByDescending<Conversation.Chat> { it.lastMessageTime }.thenByDescending { it.lastMessageId })

    fun updateChats(chats: List<Conversation.Chat>) {
        chats.forEach { chatPool[it.chatId] = it }
        chatList = sortChats()
    }

    fun addChat(chat: Conversation.Chat): Boolean {
        if (chatPool.putIfAbsent(chat.chatId, chat) != null) {
            return false
        }
        chatList = sortChats()
        return true
    }

    fun updateChat(chat: Conversation.Chat): Boolean {
        if (chatPool.put(chat.chatId, chat) == chat) {
            return false
        }
        chatList = sortChats()
        return true
    }

    fun getUnreadTotal(): Int = chatList.sumOf { it.unreadTotal }.toInt()

    fun getOrCreateMessageCache(chatId: Long): MutableMap<Long, Conversation.ChatMessage> =
        messageCaches.getOrPut(chatId) { ConcurrentHashMap() }

    fun getMessages(cache: Map<Long, Conversation.ChatMessage>): List<Conversation.ChatMessage> =
        cache.values.sortedBy { it.messageId }

    fun getMessageList(chatId: Long): List<Conversation.ChatMessage> =
        getMessages(getOrCreateMessageCache(chatId))

    fun cacheMessages(chatId: Long, messages: List<Conversation.ChatMessage>) {
        val cache = getOrCreateMessageCache(chatId)
        messages.forEach { cache[it.messageId] = it }
    }

    fun getLatestMessageId(chatId: Long): Long =
        messageCaches[chatId]?.keys?.maxOrNull() ?: 0L
}
