/*
 * Holds the like-me list state: the last loaded page, the accumulated users, and LiveData that
 * publish either the list or an error. refresh and the loadMore extension both lock the same
 * mutex, so a reload and a page append run one at a time and never read page mid-update.
 */
package app.likeme

import app.api.relationship.RelationshipApi
import app.api.user.UserInfo
import app.parcel.ParcelableString
import app.util.apiCall
import app.util.toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class LoveMeViewModel : ViewModel() {

    fun refresh() {
        viewModelScope.launch {
            mutex.lock()
            try {
                // Resetting first makes the request ask for page 1; on failure page stays 0, so a
                // later loadMore also asks for page 1.
                page = 0
                val resp = apiCall { token ->
                    RelationshipApi.getInstance().getLikeMeList(token, page + 1)
                }
                if (resp.isLeft()) {
                    errorLiveData.setValue(resp.left)
                    resp.left.toast()
                }
                if (resp.isRight()) {
                    val respData = resp.right
                    items.run {
                        // Clearing before adding replaces the list rather than appending to it,
                        // unlike loadMore.
                        clear()
                        addAll(respData!!.userList.orEmpty())
                        // The same ArrayList instance is posted each time, so observers hold the
                        // live list that later loads keep changing.
                        itemsLiveData.setValue(this)
                    }
                    page = respData!!.page
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * Last page number the server returned; 0 means nothing loaded yet, and both loaders request
     * page + 1.
     */
    var page = 0


    val items = ArrayList<UserInfo>()

    val itemsLiveData = MutableLiveData<List<UserInfo>>()
    val errorLiveData = MutableLiveData<ParcelableString>()

    val mutex = Mutex()


}
