package app.nearby

import android.content.Context
import app.api.user.UserInfo
import app.payment.DefaultLikeCallback
import app.payment.LikeUserRequest
import e.k.a.e.w.u

class AddFriendCoroutine(private val fragment: NewNearbyFragment, private val user: UserInfo) {

    suspend fun invokeSuspend(context: Context) {
        val result = u.h0(
            LikeUserRequest(
                user.userId,
                "i_like",
                context,
                fragment.findParentNavigator(),
                null,
                null,
                DefaultLikeCallback.INSTANCE,
                null
            )
        )
        // Marking the user seen is handed to u.H1 along with the like result rather than run
        // unconditionally here.
        u.H1(result) {
            fragment.townViewModel.markUserSeen(user.userId)
        }
    }
}
