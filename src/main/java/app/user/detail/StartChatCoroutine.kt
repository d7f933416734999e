package app.user.detail

import android.view.View
import android.widget.TextView
import app.analytics.Analytics
import app.navigation.NavigationActivity
import pub.fury.im.features.conversation.session.startChat
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.delay

/**
 * Handles clicks on the start-chat view: opens a chat with the shown user,
 * then makes the view clickable again after a short pause.
 */
internal suspend fun startChatCoroutine(channel: ChannelIterator<View>, fragment: UserDetailFragment, clickable: Boolean, clickView: View) {
    // Runs once per queued click and returns only when the channel is closed.
    while (channel.hasNext()) {
        val view = channel.next()
        val startChatView = view as TextView
        val userId = fragment.userInfo.userId
        Analytics.track("start_chat_user_detail", MuteUserParams(userId))
        startChat(fragment.userInfo.userId, fragment.activity as? NavigationActivity)
        // Waits 500 ms before re-enabling the view, so a quick second tap cannot start a second
        // chat.
        delay(500)
        if (clickable) {
            clickView.isClickable = true
        }
    }
}
