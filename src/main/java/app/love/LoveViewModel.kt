/*
 * Holds the like-list state: a page cursor, the cached users, LiveData for the list and for
 * errors, and a mutex that makes refresh here and loadMore in this package wait for each other.
 */
package app.love

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.relationship.RelationshipApi
import app.api.user.UserInfo
import app.parcel.ParcelableString
import app.util.showToast
import app.util.withSession
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LoveViewModel : ViewModel() {
    var page = 0
    val items = mutableListOf<UserInfo>()

    val itemsData = MutableLiveData<List<UserInfo>>()
    val resultData = MutableLiveData<ParcelableString?>()

    val loadMutex = Mutex()

    fun refresh(sid: String) {
        viewModelScope.launch {
            loadMutex.withLock {
                // Reset so the request asks for page 1; if it fails, page stays 0 and the previous
                // items are kept.
                page = 0
                when (val result = withSession { RelationshipApi.getInstance().getLikeList(sid, page + 1) }) {
                    is app.im.sdk.result.Either.Left -> {
                        resultData.value = result.left
                        result.left.showToast()
                    }
                    is app.im.sdk.result.Either.Right -> {
                        // Clearing before adding replaces the whole list on success, whereas
                        // loadMore appends to it.
                        items.clear()
                        items.addAll(result.right.userList.orEmpty())
                        itemsData.value = items
                        page = result.right.page
                    }
                }
            }
        }
    }
}
