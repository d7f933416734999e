/*
 * Pushes a notice list for one notice group, keyed by its sn and title, onto the parent navigator,
 * then refreshes the entry screen and sends a heartbeat.
 */
package app.chat.entrance

import android.os.Bundle
import app.api.user.NoticeGroup

class NoticeEntryOpener(private val owner: NoticeEntryFragment, private val notice: NoticeGroup) {
    suspend fun open() {
        owner.findParentNavigator()?.let { navigator ->
            navigator.push(NoticeListFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putString("sn", notice.sn)
                    putString("title", notice.title)
                }
            })
        }
        // These run even when no parent navigator is found.
        owner.refreshData()
        owner.viewModel.sendHeartbeat()
    }
}
