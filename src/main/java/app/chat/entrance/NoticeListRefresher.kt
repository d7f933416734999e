/*
 * Fetches the notices for the sn stored in the fragment's arguments with a token, puts them into
 * the list controller and ends the fragment's refresh.
 */
package app.chat.entrance

import app.api.user.ProfileApi
import com.cysatix.live.init.ui.home.entrance.NoticeListController
import app.util.requestApi
import app.util.toast

class NoticeListRefresher(private val fragment: NoticeListFragment) {
    suspend fun refresh() {
        val response = requestApi { token: String ->
            ProfileApi.getInstance().getNotice(
                token,
                fragment.requireArguments().getString("sn")!!
            )
        }
        if (response.isLeft) {
            response.left.toast()
            fragment.finishRefresh(false)
        }
        if (response.isRight) {
            val data = response.right?.noticeList.orEmpty()
            (fragment.getController() as NoticeListController).setData(data)
            // The flag is true only for an empty list; on an error a toast shows it and the flag
            // is false.
            fragment.finishRefresh(data.isEmpty())
        }
    }
}
