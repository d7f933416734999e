package app.nearby

import app.resources.ResourceIds
import e.k.a.e.w.u
import kotlinx.coroutines.sync.withLock

class NearbyDataLoadCoroutine(private val viewModel: NewNearbyDataViewModel) {

    suspend fun invokeSuspend() {
        // A missing location or user id is sent as an empty string rather than null.
        val coroutine = NearbyDataFetchCoroutine(
            savedCity = viewModel.location ?: "",
            savedTag = viewModel.userSid ?: ""
        )
        // Holding the view model's mutex keeps concurrent loads from interleaving their updates to
        // users and usersLive.
        viewModel.mutex.withLock {
            val ne = u.E { query: String -> coroutine.fetch(query) }
            if (ne.isRight) {
                val resp = ne.right
                resp?.userInfoList?.let { users ->
                    u.s(viewModel.users, users, ResourceIds.userKey)
                }
                viewModel.usersLive.postValue(
                    resp?.userInfoList?.toList()
                )
            }
            if (ne.isLeft) {
                val error = ne.left ?: throw NullPointerException()
                u.P3(error)
            }
        }
    }
}
