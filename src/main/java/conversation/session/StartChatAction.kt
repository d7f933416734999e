/*
 * Opens a chat screen after a 50 ms pause: the callback builds a Fragment from the stored chat,
 * which is pushed onto the host navigator.
 */
package conversation.session

import androidx.fragment.app.Fragment
import kotlinx.coroutines.delay
import pb.Conversation

class StartChatAction(
    private val chatStarter: ChatResultCallback,
    private val chat: Conversation.Chat
) {
    suspend operator fun invoke() {
        delay(50)
        // Any non-Fragment result throws ClassCastException.
        chatStarter.host.navigator.push(chatStarter.callback(chat) as Fragment)
    }
}
