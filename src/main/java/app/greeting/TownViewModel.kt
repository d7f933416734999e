/*
 * Holds the state of the local user list screen. A refresh loads page one for the stored
 * coordinates and publishes users, city name and errors through LiveData. Refreshes are serialised
 * by a mutex. Row edits replace the published list with a changed copy, so observers get a new
 * instance.
 */
package app.greeting

import app.util.show
import app.util.requestApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.ListAction
import app.api.user.UserInfo
import app.home.ui.PageTypeParams
import app.parcel.ParcelableString
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TownViewModel : ViewModel() {

    internal var page = 1
    internal val users = ArrayList<UserInfo>()

    val userList = MutableLiveData<List<UserInfo>>()
    val cityName = MutableLiveData<String>()
    val error = MutableLiveData<ParcelableString>()

    internal val mutex = Mutex()

    private suspend fun doRealRefresh() = run {
        // Reset to 0 so the request asks for page + 1, which is page 1; the response then sets the
        // real page.
        page = 0
        // The request helper hands the session id to the call.
        requestApi { sid ->
            TownApi.getApi().getSnsPage(
                sid, page + 1, latitude, longitude
            )
        }
    }.also { result ->
        if (result.isRight) {
            val resp = result.right
            // A missing user list counts as empty, so it clears the screen's rows.
            val userList = resp?.userList ?: emptyList()
            users.clear()
            users.addAll(userList)
            this.userList.value = users
            cityName.value = resp?.city
            page = resp!!.page
            Analytics.track(
                "local_list",
                PageTypeParams(
                    page,
                    ListAction.Refresh
                )
            )
        }
        if (result.isLeft) {
            // On failure the list stays as it was, page is left at 0, and the error is published.
            result.left!!.let {
                error.value = it
                it.show(false)
            }
        }
    }

    fun markUserSeen(uid: Long) {
        val userList = userList.value ?: return
        val position = userList.indexOfFirst {
            it.userId == uid
        }
        if (position == -1) return
        // Copies the list and swaps the match for a copy with seen = true at the same index, so a
        // match at index 2 stays at 2; an unset list or an unknown id changes nothing.
        val ok = ArrayList<UserInfo>().also { list ->
            list.addAll(userList)
            val user = list.removeAt(position)
            list.add(position, user.copy(seen = true))
        }
        this.userList.value = ok
    }

    var longitude: String = ""
    var latitude: String = ""

    fun onRefresh() {
        println("on city list refresh")
        viewModelScope.launch {
            // Waits for any running refresh to finish before starting another.
            mutex.withLock {
                doRealRefresh()
            }
        }
    }

    fun updateUser(userInfo: UserInfo) {
        val list = userList.value ?: return
        val anchor = ArrayList<UserInfo>().also { it.addAll(list) }
        val index = anchor.indexOfFirst {
            it.userId == userInfo.userId
        }
        if (index == -1) {
            return
        }
        anchor.removeAt(index)
        anchor.add(index, userInfo)
        userList.value = anchor
    }
}
