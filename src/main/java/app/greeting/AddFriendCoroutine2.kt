/*
 * Runs the add-friend flow for one liked-me user as a suspend extension on Context. On success it
 * updates local state in a fixed order: mark the user seen, refresh the login props, then reload
 * the list.
 */
package app.greeting

import android.content.Context
import app.api.user.UserInfo
import app.login.LoginManager
import app.payment.AddFriendTask
import app.payment.OrderStatusHolder
import kotlinx.coroutines.coroutineScope

class AddFriendCoroutine2(
    private val fragment: LikeMeFragment,
    private val user: UserInfo
) : suspend Context.() -> Unit {
    override suspend fun invoke(context: Context) = run(context)

    suspend fun run(context: Context) {
        val parent = fragment.findParentNavigator()
        // The task runs in its own coroutine scope with the fragment's parent navigator, and a
        // null result skips all follow-up work.
        val result = coroutineScope(
            AddFriendTask(
                user.userId,
                "who_like_me",
                context,
                parent,
                null,
                null,
                OrderStatusHolder.queryOrderStatus
            )
        )
        result?.runOnRightAsync {
            fragment.userViewModel.markUserSeen(user.userId)
            // Reuses the shared LoginManager, or creates one from this context and stores it.
            val loginManager = LoginManager.instance ?: run {
                LoginManager(context).also {
                    LoginManager.instance = it
                }
            }
            loginManager.refreshProps()
            fragment.viewModel.refresh()
        }
    }
}
