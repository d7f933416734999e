package app.chat.entrance

import android.content.Context
import androidx.viewpager.widget.ViewPagerFixed
import app.R
import app.im.chat.IMViewModel
import kotlinx.coroutines.delay

class BackToChatListCoroutine(private val chatFragment: MainTabsFragment) {
    suspend operator fun invoke(context: Context) {
        delay(200)
        // If the view is gone, the page switch is skipped but the list update and heartbeat still
        // run.
        val pager = chatFragment.view?.findViewById<ViewPagerFixed>(R.id.pager)
        pager?.setCurrentItem(0, true)

        (chatFragment.viewModelDelegate.value as IMViewModel).refreshChats(true)

        (chatFragment.viewModelDelegate.value as IMViewModel).sendHeartbeat()
    }
}
