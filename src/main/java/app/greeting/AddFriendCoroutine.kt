package app.greeting

import android.content.Context
import app.api.user.UserInfo
import app.login.LoginManager
import app.payment.AddFriendTask
import app.payment.OrderStatusHolder
import kotlinx.coroutines.coroutineScope

suspend fun addFriendCoroutine(
    ctx: Context,
    fragment: ILikeFragment,
    userInfo: UserInfo
) {
    val addToFriend = coroutineScope(
        AddFriendTask(
            userInfo.userId,
            "i_like",
            ctx,
            fragment.findParentNavigator(),
            null, null, OrderStatusHolder.queryOrderStatus
        )
    )
    addToFriend?.runOnRightAsync {
        fragment.userViewModel.markUserSeen(userInfo.userId)
        LoginManager.getInstance(ctx).refreshProps()
        // With no sid, the list reload is skipped, but the seen mark and props refresh still
        // happen.
        LoginManager.getInstance(ctx).getSid()?.let {
            fragment.viewModel.refresh(it)
        }
    }
}

/** The add-friend button's step in the "I like" list, run by the fragment's runOnUi. */
class AddFriendCoroutine(private val fragment: ILikeFragment, private val userInfo: UserInfo) : suspend Context.() -> Unit {
    override suspend fun invoke(context: Context) = addFriendCoroutine(context, fragment, userInfo)
}
