package app.greeting

import android.content.Context
import app.api.user.UserInfo
import app.login.LoginManager
import app.payment.AddFriendTask
import app.payment.OrderStatusHolder
import e.k.a.e.w.u

suspend fun addFriendCoroutine(
    ctx: Context,
    fragment: LoveFragment,
    userInfo: UserInfo
) {
    val addToFriend = u.h0(
        AddFriendTask(
            userInfo.userId,
            "i_like",
            ctx,
            fragment.findParentNavigator(),
            queryOrderStatus = OrderStatusHolder.queryOrderStatus
        )
    )
    u.H1(addToFriend) {
        fragment.getViewModel().markUserSeen(userInfo.userId)
        LoginManager.getInstance(ctx).refreshProps()
        // The seen mark and props refresh always run here, but onAddFriendSuccess runs only when
        // sid is non-null.
        LoginManager.getInstance(ctx).sid?.let {
            fragment.getViewModel().onAddFriendSuccess(it)
        }
    }
}
