/*
 * Handles an add-friend press on the like-me list: an AddFriendTask built from the user id, the
 * "who_like_me" source and the calling navigator runs inside coroutineScope. If that yields a
 * task, the block given to its runOnRightAsync marks the user seen, refreshes login props, shows a
 * tip on the cached toolbar and reloads the list through the view model. AddFriendPressedJob wraps
 * this call as a suspend function on Context, so it can be handed over as a single step.
 */
package app.likeme

import android.content.Context
import androidx.appcompat.widget.Toolbar
import app.R
import app.api.user.UserInfo
import app.login.LoginManager
import app.payment.AddFriendTask
import app.payment.OrderStatusHolder
import app.resources.ResourceIds
import app.util.showTip
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.coroutineScope

suspend fun LoveMeFragment.addFriendPressed(userInfo: UserInfo, activity: Context) {
    val callingNavigator = findParentNavigator()

    // coroutineScope suspends until the task and any children it starts finish; a null result
    // skips the whole follow-up block.
    val task = coroutineScope(AddFriendTask(
        userInfo.userId,
        "who_like_me",
        activity,
        callingNavigator, null, null, OrderStatusHolder.queryOrderStatus
    ))
    task?.runOnRightAsync {
        townViewModel.markUserSeen(userInfo.userId)
        val loginManager = LoginManager.getInstance(activity)
        loginManager.refreshProps()
        val toolbar =
            findCachedView(ResourceIds.toolBar) as Toolbar?
        if (toolbar != null) {
            // Picks one of four tips: female with props enabled, female without, and the same pair
            // for everyone else; a null user info counts as not female.
            val useropium: Int =
                if (loginManager.getUserInfo()?.isFemale() == true) {
                    if (loginManager.isPropsEnabled()) R.string.add_friend_done_tip_female_vip else R.string.add_friend_done_tip_female
                } else {
                    if (loginManager.isPropsEnabled()) R.string.add_friend_done_tip_vip else R.string.add_friend_done_tip
                }
            showTip(
                useropium,
                null,
                ActivityUtils.getTopActivity(),
                toolbar,
            )
        }
        // refresh resets paging and replaces the items, so the list is reloaded from page one.
        getViewModel().refresh()
    }
}

/** The add-friend button's step, run by the fragment's runOnUi. */
class AddFriendPressedJob(private val fragment: LoveMeFragment, private val userInfo: UserInfo) : suspend Context.() -> Unit {
    override suspend fun invoke(context: Context) = fragment.addFriendPressed(userInfo, context)
}
