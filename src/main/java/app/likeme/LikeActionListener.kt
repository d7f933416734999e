/*
 * Handles a conversation item click by opening a chat with the clicked user inside the fragment's
 * runOnUi block.
 */
package app.likeme

import app.api.user.UserInfo
import app.navigation.NavigationActivity
import app.greeting.openChat

class LikeActionListener(private val fragment: LoveMeFragment) : ConversationViewHolder.ConversationItemAction {

    override fun onItemClick(position: Int, data: UserInfo, holder: ConversationViewHolder) {
        fragment.runOnUi {
            val activity = fragment.activity
            // The host is null when the fragment has no activity or that activity is not a
            // NavigationActivity, and openChat still receives it.
            val host = activity as? NavigationActivity
            data.userId.openChat(host)
        }
    }
}
