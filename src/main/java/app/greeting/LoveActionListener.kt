package app.greeting

import app.api.user.UserInfo
import app.love.LikeMeHolder
import app.navigation.NavigationActivity
import e.k.a.e.w.u

/**
 * 点赞列表操作事件
 *
 * @property fragment 点赞页Fragment
 */
class LoveActionListener(private val fragment: LoveFragment) :
    LikeMeHolder.OnLikeItemListener {
    override fun onItemClick(
        position: Int,
        data: UserInfo,
        viewHolder: LikeMeHolder
    ) {
        // The activity is passed as null when the fragment is not hosted in a NavigationActivity.
        fragment.runOnUi {
            u.o3(
                data.userId,
                fragment.activity as? NavigationActivity
            )
        }
    }
}
