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
        // A null callback result passes through; any non-Fragment result throws
        // ClassCastException.
        e.k.a.e.w.u.H2(sessionHolder.host.hostContext(), sessionHolder.callback(chat) as Fragment?)
    }
}
