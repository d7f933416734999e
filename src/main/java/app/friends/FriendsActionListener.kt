/*
 * Handles a conversation row click by opening a chat with that row's user inside the fragment's
 * runOnUi block.
 */
package app.friends

import app.api.user.UserInfo
import app.navigation.NavigationActivity
import app.greeting.openChat

class FriendsActionListener( private val f:FriendsFragment):ConversationHolder.OnItemClickListener {

    override fun onItemClick(position: Int, data: UserInfo, viewHolder: ConversationHolder) {
        f.runOnUi {
            // Null when the host activity is missing or is not a NavigationActivity; openChat
            // receives that value as is.
            val activity = f.activity as? NavigationActivity
            data.userId.openChat(activity)
        }
    }
}
