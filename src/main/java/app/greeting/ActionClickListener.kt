/*
 * Posts to the fragment's UI thread a call to openChat on the tapped user's id, passing the
 * activity, or null when it isn't a NavigationActivity; the action code is ignored.
 */
package app.greeting

import app.api.user.UserInfo
import app.likeme.ConversationViewHolder
import app.navigation.NavigationActivity

class ActionClickListener(
    private val fragment: LikeMeFragment
) : ConversationViewHolder.ConversationItemAction {

    override fun onItemClick(action: Int, userInfo: UserInfo, holder: ConversationViewHolder) {
        val uid = userInfo.userId
        // Opens the tapped user's profile from the hosting activity.
        fragment.runOnUi {
            uid.openChat(fragment.activity as? NavigationActivity)
        }
    }
}
