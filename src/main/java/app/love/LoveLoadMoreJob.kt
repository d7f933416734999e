/*
 * Fetches the next page of the like list under loadMutex, the same lock that refresh holds, so a
 * load and a refresh never change page and items at once.
 */
package app.love

import app.api.relationship.RelationshipApi
import app.util.appendDistinct
import app.util.showToast
import app.util.withSession
import kotlinx.coroutines.sync.withLock

suspend fun LoveViewModel.loadMore(sid: String) {
    loadMutex.withLock {
        when (val result = withSession { RelationshipApi.getInstance().getLikeList(sid, page + 1) }) {
            is app.im.sdk.result.Either.Left -> {
                resultData.value = result.left
                result.left.showToast()
            }
            is app.im.sdk.result.Either.Right -> {
                items.appendDistinct(result.right.userList.orEmpty()) { old, new -> old == new }
                itemsData.value = items
                // The page number from the server becomes the cursor, so the next call asks for
                // that page + 1.
                page = result.right.page
            }
        }
    }
}
