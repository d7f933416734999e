package app.chat.entrance

import app.api.user.ProfileApi
import com.cysatix.live.init.ui.home.entrance.NoticeListController
import e.k.a.e.w.u

class NoticeListRefresher(private val fragment: NoticeListFragment) {
    suspend fun refresh() {
        // Throws if the fragment arguments lack "sn".
        val response = u.E { token: String ->
            ProfileApi.getInstance().getNotice(
                token,
                fragment.requireArguments().getString("sn")!!
            )
        }
        if (response.isLeft) {
            u.P3(response.left!!)
        }
        if (response.isRight) {
            // A null body or list counts as empty, so the empty state shows.
            val data = response.right?.noticeList.orEmpty()
            (fragment.getController() as NoticeListController).setData(data)
            fragment.updateEmptyState(data.isEmpty())
        }
    }
}
