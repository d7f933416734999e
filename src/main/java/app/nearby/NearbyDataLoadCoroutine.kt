/*
 * Loads one page of nearby users into NearbyDataViewModel. Under the view model's mutex it sends
 * the request, appends the new users to viewModel.users with appendDistinct keyed on userId, and
 * posts a copy to usersLive. On an error it shows the error instead. The mutex stops concurrent
 * loads from interleaving their merges.
 */
package app.nearby

import app.util.appendDistinct
import app.util.requestApi
import app.util.showError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class NearbyDataLoadCoroutine(private val viewModel: NearbyDataViewModel) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()


    suspend fun invokeSuspend() {
        val coroutine = NearbyDataFetchCoroutine(
            savedCity = viewModel.location ?: "",
            savedTag = viewModel.userSid ?: ""
        )
        viewModel.mutex.withLock {
            val ne = requestApi { query: String -> coroutine.fetch(query) }
            if (ne.isRight) {
                val resp = ne.right
                resp?.userInfoList?.let { users ->
                    appendDistinct(viewModel.users, users) { it.userId }
                }
                viewModel.usersLive.postValue(
                    viewModel.users.toList()
                )
            }
            if (ne.isLeft) {
                val error = ne.left ?: throw NullPointerException()
                error.showError()
            }
        }
    }
}
