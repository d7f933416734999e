/*
 * Fetches the page after the view model's current page and reports the outcome through its
 * LiveData. On failure the error is posted to stateLiveData and shown. On success the users are
 * merged into items with the default rule, and page is set to the response's page.
 */
package app.friends

import MergeRule
import app.util.mergeItems
import app.util.safeApiCall
import app.util.showError
import kotlinx.coroutines.sync.withLock

// Loads the next page of friends while holding the view model's mutex
class LoadMoreCoroutine(private val f: ConversationViewModel) {
    suspend fun run() {
        val mutex =
            f.mutex
        mutex.withLock {
            val either = safeApiCall {
                LoadMoreRequestCoroutine(f).run(it)
            }
            if (either.isLeft) {
                val error = either.left
                f.stateLiveData.value = error
                error.showError()
            }
            if (either.isRight) {
                val resp = either.right
                val items = f.items
                // A successful but null response throws here, and withLock still releases the
                // mutex.
                resp!!
                // A null userList merges an empty list, yet the page still advances.
                items.mergeItems(resp.userList?: listOf(), MergeRule.DEFAULT)
                f.itemsLiveData.value = f.items
                f.page = resp.page
            }
        }
    }
}
