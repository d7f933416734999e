/*
 * Waits 200 ms, animates the chat fragment's pager to page 0, refreshes the chat list and sends a
 * heartbeat.
 */
package app.chat.entrance

import android.content.Context
import androidx.viewpager.widget.ViewPagerFixed
import app.R
import app.util.updateChatList
import kotlinx.coroutines.delay

class BackToChatListCoroutine(private val chatFragment: ChatFragment) {
    suspend operator fun invoke(context: Context) {
        delay(200)
        // With no view, the page switch is skipped, but the later steps still run.
        val pager = chatFragment.view?.findViewById<ViewPagerFixed>(R.id.pager)
        pager?.setCurrentItem(0, true)

        updateChatList(true)

        chatFragment.imViewModelDelegate.value.sendHeartbeat()
    }
}
