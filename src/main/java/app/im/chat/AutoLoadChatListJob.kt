/*
 * Waits half a second, then asks the view model to refresh the chat list.
 */
package app.im.chat

import android.util.Log
import kotlinx.coroutines.delay

class AutoLoadChatListJob(private val viewModel: IMViewModel) {
    suspend fun run() {
        delay(500)
        Log.i("OKIM", "auto load chat list after restart")
        viewModel.refreshChats()
    }
}
