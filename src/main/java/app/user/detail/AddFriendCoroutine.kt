/*
 * Runs the add-friend flow from a user profile and, on a Right result, updates the profile screen
 * and login state. AddFriendTask runs inside coroutineScope, so this function suspends until the
 * task and any children it starts have finished.
 */
package app.user.detail

import android.content.Context
import app.api.user.UserInfo
import app.login.LoginManager
import app.payment.AddFriendTask
import app.payment.OrderStatusHolder
import app.util.CoroutineUtils
import app.util.runOnRightAsync
import kotlinx.coroutines.coroutineScope

internal suspend fun Context.addFriend(
    fragment: UserDetailFragment, friendInfo: UserInfo
) {
    val parentCallbacks = fragment.findParentNavigator()
    val result = coroutineScope(
        AddFriendTask(
            friendInfo.userId,
            "profile", this, parentCallbacks, null, null, OrderStatusHolder.queryOrderStatus
        )
    )
    result.runOnRightAsync {
        if(fragment.isAdded && CoroutineUtils.isAlive(fragment) && fragment.isResumed) {
            fragment.callStateViewModel.markUserSeen(friendInfo.userId)
        }
        // Creates the shared LoginManager on first use so the non-null assertion on the next line
        // holds.
        if(LoginManager.instance == null) {
            LoginManager.instance = LoginManager(this@addFriend)
        }
        LoginManager.instance!!.refreshProps()
        fragment.refresh()
    }
}
