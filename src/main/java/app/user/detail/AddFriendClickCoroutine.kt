/*
 * Handles add-friend clicks from the actor channel one at a time: each click logs an analytics
 * event and, unless the user is already a friend, adds them on the UI thread.
 */
package app.user.detail

import android.view.View
import android.widget.TextView
import app.analytics.Analytics
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

suspend fun ActorScope<View>.addFriendClicks(
        clickView: View,
        clickable: Boolean,
        fragment: UserDetailFragment
) {
  for (p in channel) {
    p as TextView
    val userInfo = fragment.userInfo
    Analytics.track("add_friend_user_detail", RemoveUserParams(userInfo.userId))
    if (!userInfo.isFriend) {
      fragment.runOnUi { addFriend(fragment, userInfo) }
    }
    // Waits 500 ms before the view may be clicked again.
    delay(500)
    if (clickable) clickView.isClickable = true
  }
}
