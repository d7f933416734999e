package app.chat.entrance

import android.os.Bundle
import app.api.user.NoticeGroup
import e.k.a.e.w.u

class NoticeEntryOpener(private val owner: NoticeEntryFragment, private val notice: NoticeGroup) {
    suspend fun open() {
        // With no parent navigator nothing opens; the refresh and heartbeat still run.
        owner.findParentNavigator()?.let { navigator ->
            u.I2(navigator, NoticeListFragment().apply {
                // NoticeListRefresher requires "sn" here.
                arguments = (arguments ?: Bundle()).apply {
                    putString("sn", notice.sn)
                    putString("title", notice.title)
                }
            })
        }
        NoticeEntryListFragment.refreshOnSwipe(owner)
        owner.viewModel.value.sendHeartbeat()
    }
}
