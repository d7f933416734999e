/*
 * Adds the given user as a friend by running AddFriendTask with the source tag "i_like", as a
 * suspend block on a Context. When the task returns a result, that result's right-side callback
 * marks the user as seen in the fragment's town model.
 */
package app.nearby

import android.content.Context
import app.api.user.UserInfo
import app.payment.AddFriendTask
import app.payment.OrderStatusHolder
import kotlinx.coroutines.coroutineScope

class AddFriendCoroutine(private val fragment: NearbyFragment, private val user: UserInfo) : suspend Context.() -> Unit {

    override suspend fun invoke(context: Context) = invokeSuspend(context)


    suspend fun invokeSuspend(context: Context) {
        val result = coroutineScope(
            AddFriendTask(
                user.userId,
                "i_like",
                context,
                fragment.findParentNavigator(),
                null,
                null,
                OrderStatusHolder.queryOrderStatus
            )
        )
        // A null result skips the marking.
        result?.runOnRightAsync {
            fragment.townModel.markUserSeen(user.userId)
        }
    }
}
