/*
 * After a 50 ms pause, has the session callback build a Fragment for the stored chat and pushes it
 * onto the host navigator.
 */
package conversation.session

import androidx.fragment.app.Fragment
import kotlinx.coroutines.delay
import pb.Conversation

class StartCustomerServiceChatAction(
    private val sessionHolder: ChatSessionCallback,
    private val chat: Conversation.Chat
) {
    suspend operator fun invoke() {
        delay(50)
        // Any non-Fragment result throws ClassCastException.
        sessionHolder.host.navigator.push(sessionHolder.callback(chat) as Fragment)
    }
}
