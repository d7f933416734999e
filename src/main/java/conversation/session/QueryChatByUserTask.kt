/*
 * Starts a chat with a user through RelationshipApi, preferring the constructor's saved id over
 * the id passed to invoke.
 */
package conversation.session

import app.api.relationship.RelationshipApi

class QueryChatByUserTask(
    private val savedUserId: String?,
    private val timestamp: Long
) {
    suspend operator fun invoke(fallbackUserId: String): Any? {
        return RelationshipApi.getInstance().startChat(savedUserId
            ?: fallbackUserId, timestamp)
    }
}
