/*
 * Takes location-action clicks from an actor channel one at a time. Each click is tracked as a
 * Location request and asks for location permission, then the view is re-enabled after a debounce.
 */
package app.conversation.session.clean

import android.view.View
import app.analytics.RequestType
import app.analytics.Analytics
import conversation.session.ChatTypeParams
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

class SessionActionLocationClick(
    private val view: View,
    private val clickable: Boolean,
    private val fragment: BaseSessionFragment
) {

    suspend fun invoke(actorScope: ActorScope<View>) {
        for (v in actorScope.channel) {
            Analytics.track(
                "click_session_action",
                ChatTypeParams(fragment.chat.user.userId, fragment.chatId, RequestType.Location)
            )
            fragment.locationPermissionHelper.requestPermission()
            // Debounce before the view accepts clicks again
            delay(500L)
            // The view passed to the constructor is re-enabled, not the element received, and only
            // when clickable was passed as true.
            if (clickable) {
                view.isClickable = true
            }
        }

    }
}
