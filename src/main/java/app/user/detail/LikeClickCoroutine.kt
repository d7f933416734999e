/*
 * Handles like clicks one at a time: logs the user id with the intended like state, calls
 * likeUser, and passes its Right value, or null on Left, to LikeToastFunction.
 */
package app.user.detail

import android.view.View
import android.widget.TextView
import app.analytics.Analytics
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

suspend fun ActorScope<View>.likeClicks(
        clickView: View,
        clickable: Boolean,
        fragment: UserDetailFragment,
        likeTextView: TextView
) {
  for (p in channel) {
    p as TextView
    val uid = fragment.userInfo.userId
    // A selected view means already liked, so the logged state is the inverse; selected gives
    // false.
    val liked = !likeTextView.isSelected
    Analytics.track("like_user_detail", LikeParams(uid, liked))
    fragment.detailViewModel.likeUser().run { LikeToastFunction(if (isRight) right else null) }
    delay(500)
    if (clickable) clickView.isClickable = true
  }
}
