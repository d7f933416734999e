package app.likeme

import android.content.Context
import androidx.appcompat.widget.Toolbar
import app.R
import app.api.user.UserInfo
import app.login.LoginManager
import app.payment.addFriend
import app.resources.ResourceIds
import app.util.runOnRightAsync
import app.util.showTip
import e.d.a.b.u

/**
 * Four tips: female or not, by props enabled; missing user info counts as not female.
 */
suspend fun LoveMeFragment.addFriendPressed(userInfo: UserInfo, activity: Context) {
    val callingNavigator = findParentNavigator()

    val task = addFriend(
        userInfo.userId,
        "who_like_me",
        activity,
        callingNavigator,
    )
    // Runs after addFriend's task; the seen mark, tip and refresh all happen here.
    task.runOnRightAsync {
        adapterViewModel.value.markUserSeen(userInfo.userId)
        val loginManager = LoginManager.getInstance(activity)
        // Called before isPropsEnabled is read below, which picks the VIP wording.
        loginManager.refreshProps()
        val toolbar =
            findCachedView(ResourceIds.toolBar) as Toolbar?
        if (toolbar != null) {
            val useropium: Int =
                if (loginManager.getUserInfo()?.isFemale() == true) {
                    if (loginManager.isPropsEnabled()) R.string.add_friend_done_tip_female_vip else R.string.add_friend_done_tip_female
                } else {
                    if (loginManager.isPropsEnabled()) R.string.add_friend_done_tip_vip else R.string.add_friend_done_tip
                }
            showTip(
                useropium,
                null,
                u.b(),
                toolbar,
            )
        }
        // Still runs when no toolbar is cached.
        viewModel.refresh()
    }
}
