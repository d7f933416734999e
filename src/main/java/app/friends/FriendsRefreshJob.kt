/*
 * Refreshes the friend list from its first page inside ConversationViewModel's mutex. On success
 * it replaces the cached items and the page cursor; on failure it publishes the error to
 * stateLiveData and shows a toast. launchRefresh starts this in viewModelScope.
 */
package app.friends

import app.api.relationship.RelationshipApi
import app.util.showToast
import app.util.withSession
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

suspend fun ConversationViewModel.refreshFriends() {
    mutex.withLock {
        // Reset first so page + 1 asks for page 1; if the request fails, page stays 0 and the old
        // items remain.
        page = 0
        // the session helper hands its own sid to the request
        when (val result = withSession { sid -> RelationshipApi.getInstance().getFriendList(sid, page + 1) }) {
            is app.im.sdk.result.Either.Left -> {
                stateLiveData.value = result.left
                result.left.showToast()
            }
            is app.im.sdk.result.Either.Right -> {
                items.clear()
                items.addAll(result.right.userList.orEmpty())
                itemsLiveData.value = items
                page = result.right.page
            }
        }
    }
}

fun ConversationViewModel.launchRefresh() = viewModelScope.launch { refreshFriends() }
