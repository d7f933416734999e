/*
 * Loads the next town-user page under the view model's mutex, appends users whose userId is not
 * yet listed, and publishes the list, city and page. Failures go to the error LiveData and to the
 * shared handler.
 */
package app.greeting

import app.util.ToastHelper
import app.util.CoroutineUtils
import app.analytics.Analytics
import app.analytics.ListAction
import app.home.ui.PageTypeParams
import kotlinx.coroutines.sync.withLock

class TownLoadMoreCoroutine(private val viewModel: TownViewModel) {
    suspend fun run() {
        // The request and all writes run inside the lock, so another coroutine using the same
        // mutex cannot change page or users mid-load.
        viewModel.mutex.withLock {
            val either = CoroutineUtils.requestWithSid { sid ->
                TownApi.getApi().getSnsPage(sid, viewModel.page + 1, viewModel.latitude, viewModel.longitude)
            }
            if (either.isRight) {
                val resp = either.right
                viewModel.userList.value?.let { shown ->
                    if (shown !== viewModel.users) {
                        viewModel.users.clear()
                        viewModel.users.addAll(shown)
                    }
                }
                CoroutineUtils.appendDistinct(viewModel.users, resp?.userList ?: emptyList()) { it.userId }
                viewModel.userList.value = viewModel.users
                viewModel.cityName.value = resp?.city
                viewModel.page = resp!!.page
                Analytics.track("local_list", PageTypeParams(resp.page, ListAction.Loadmore))
                // A page shorter than the limit means the server has nothing more to return
                if (resp.userList?.size != resp.limit) {
                    ToastHelper.show("No more data")
                }
            }
            if (either.isLeft) {
                val error = either.left!!
                viewModel.error.value = error
                CoroutineUtils.handleError(error)
            }
        }
    }
}
