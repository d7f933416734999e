/*
 * Queries the chat's user through the ChatUserResolver provider, tagged "chat". Then, in the block
 * given to runOnRightAsync on that result, it signals a friend-user change, runs the optional
 * callback and reports the new friend to the view model.
 */
package app.conversation.session.clean

import android.content.Context
import conversation.session.ChatUserResolver
import conversation.session.notifyFriendUserChange
import conversation.session.queryUser
import app.util.runOnRightAsync
import app.navigation.Navigator
import pb.Conversation

class AddFriendCoroutine(
    private val viewModel: SessionModel,
    private val chat: Conversation.Chat, private val context: Context,
    private val sessionHelper: Navigator, private val callback: (Context.() -> Unit)?
) {
    suspend fun addFriend() {
        val r = ChatUserResolver.provider.queryUser(
            context,
            sessionHelper, chat.user.userId, "chat"
        )

        r.runOnRightAsync {
            ChatUserResolver.provider.notifyFriendUserChange()
            // A null callback is skipped; otherwise it runs with the stored context as receiver.
            callback?.invoke(context)
            viewModel.runOnMain {
                viewModel.onFriendAdded(chat, null)
            }
        }
    }
}
