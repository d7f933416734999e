/*
 * Replaces the stored chat list for the signed-in user with the given chats, holding the chat
 * storage write lock throughout. The ids go into one comma-joined CHAT_IDS string, and each chat
 * goes into its own serialized entry.
 */
package app.im.chat

import android.util.Log
import app.im.sdk.common.storage.MmkvStore
import chat.cache.ChatStorage
import pb.Conversation
import kotlin.concurrent.write

class ChatListSyncTask(
    private val imViewModel: IMViewModel,
    private val chatList: List<Conversation.Chat>
) {

    suspend fun run() {
        imViewModel.callSdk(block = { client ->
            client.userId?.let { userId ->
                val clientUid = userId.toLong()
                ChatStorage.storageLock.write {
                    val chats = ArrayList(chatList)
                    Log.d("OKIM", "update chat list in storage")
                    val mmkv = MmkvStore.storeById(clientUid)
                    val chatIds = chats.map { it.chatId }
                    ChatStorage.removeStaleChats(mmkv, chatIds)
                    mmkv.putString("CHAT_IDS", chatIds.joinToString(","))
                    chats.forEach {
                        mmkv.putBytes("chat_${it.chatId}", it.toByteArray())
                    }
                }
            }
        })

    }
}
