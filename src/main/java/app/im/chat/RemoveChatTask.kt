/*
 * Deletes one chat's persisted data from the per-user MMKV store while holding the chat storage
 * write lock. It does nothing when the SDK has no user id or the store has no CHAT_IDS entry.
 */
package app.im.chat

import android.util.Log
import app.im.sdk.common.storage.MmkvStore
import chat.cache.ChatStorage
import kotlin.concurrent.write

class RemoveChatTask(
    private val viewModel: IMViewModel,
    private val chatId: Long
) {
    suspend operator fun invoke() {
        viewModel.callSdk {
            it.userId?.toLong()?.let { userId ->
                (ChatStorage.storageLock.write {
                    Log.d("OKIM", "remove chat $chatId from storage")
                    val store = MmkvStore.storeById(userId)
                    val ids = store.getString("CHAT_IDS", null)
                    if (ids != null) {
                        val idsList = ids.split(",").toMutableList()
                        // The comma-joined id list is rewritten only if the id was in it, so
                        // "3,7,9" minus 7 becomes "3,9". The chat_<id> entry is removed whenever
                        // the list exists.
                        if (idsList.remove(chatId.toString()))
                            store.putString("CHAT_IDS", idsList.joinToString(","))
                        Log.d("OKIM", "remove chat $chatId")
                        store.removeValueForKey("chat_${chatId}")
                    }
                })
            }
        }
    }
}
