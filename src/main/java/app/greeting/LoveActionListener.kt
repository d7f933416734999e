/*
 * Opens a chat with the tapped user of the like list, inside the fragment's runOnUi. The hosting
 * activity is passed as a NavigationActivity, or as null when it is another kind.
 */
package app.greeting

import app.api.user.UserInfo
import app.love.LikeMeHolder
import app.navigation.NavigationActivity

/**
 * 点赞列表操作事件
 *
 * @property fragment 点赞页Fragment
 */
class LoveActionListener(private val fragment: ILikeFragment) :
    LikeMeHolder.OnLikeItemListener {
    override fun onItemClick(
        position: Int,
        data: UserInfo,
        viewHolder: LikeMeHolder
    ) {
        fragment.runOnUi {
            data.userId.openChat(
                fragment.activity as? NavigationActivity
            )
        }
    }
}
