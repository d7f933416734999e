package app.user.detail

import android.view.View
import android.widget.LinearLayout
import app.api.user.UserInfoRich
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.delay

/**
 * Handles clicks on the contact view, then makes the view clickable again after a short pause.
 */
internal suspend fun contactCoroutine(channel: ChannelIterator<View>, fragment: UserDetailFragment, clickable: Boolean, clickView: View, userInfo: UserInfoRich) {
    // Handles one queued click per pass; the view stays unclickable until the 500 ms pause ends.
    while (channel.hasNext()) {
        val view = channel.next()
        val contactView = view as LinearLayout
        val context = contactView.context
        // Uses the detail captured when the listener was bound, not one fetched per click.
        fragment.onContactPressed(context = context, info = userInfo)
        delay(500)
        if (clickable) {
            clickView.isClickable = true
        }
    }
}
