/*
 * Requests the friend list page one past the view model's page, passing content through unchanged.
 */
package app.friends

import app.api.relationship.RelationshipApi

class LoadMoreRequestCoroutine(private val f: ConversationViewModel) {
    suspend fun run(content: String) =
        RelationshipApi.getInstance().run {
            getFriendList(content, f.page + 1)
        }
 }
