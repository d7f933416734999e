/*
 * Fetches the next page of the like-me list and appends its users to the view model's items while
 * holding its mutex, so it never overlaps refresh. The page counter moves only on success; on
 * failure the error is posted and toasted, and items and page stay unchanged.
 */
package app.likeme

import app.api.relationship.RelationshipApi
import app.util.apiCall
import app.util.appendDistinct
import app.util.toast
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadMore(viewModel: LoveMeViewModel) {
    viewModel.mutex.lock()
    try {
        val resp = apiCall { token ->
            RelationshipApi.getInstance().getLikeMeList(token, viewModel.page + 1)
        }
        if (resp.isLeft()) {
            viewModel.errorLiveData.setValue(resp.left)
            resp.left.toast()
        }
        if (resp.isRight()) {
            val respData = resp.right!!
            viewModel.items.run {
                appendDistinct(this, respData.userList.orEmpty()) { it.userId }
                viewModel.itemsLiveData.setValue(this)
            }
            viewModel.page = respData.page
        }
    } finally {
        viewModel.mutex.unlock()
    }
}
