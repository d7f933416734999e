package app.likeme

import app.api.user.UserInfo
import app.navigation.NavigationActivity
import e.k.a.e.w.u

class LikeActionListener(private val fragment: LoveMeFragment) : ConversationViewHolder.ConversationItemAction {

    override fun onActionClick(position: Int, data: UserInfo, holder: ConversationViewHolder) {
        fragment.runOnUi {
            val activity = fragment.activity
            // If the activity is not a NavigationActivity, host is null and null is passed to
            // u.o3.
            val host = activity as? NavigationActivity
            u.o3(data.userId, host)
        }
    }
}
