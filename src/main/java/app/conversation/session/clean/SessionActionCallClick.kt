/*
 * Takes call-action clicks from an actor channel one at a time. Each click is tracked as a Call
 * request and starts a call request in the session view model's scope, then the view is re-enabled
 * after a debounce.
 */
package app.conversation.session.clean

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import app.analytics.RequestType
import app.analytics.Analytics
import conversation.session.ChatTypeParams
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SessionActionCallClick(
    private val view: View,
    private val clickable: Boolean,
    private val fragment: BaseSessionFragment
) {

    suspend fun invoke(actorScope: ActorScope<View>) {
        for (v in actorScope.channel) {
            // Every channel element must be an ImageView; any other view makes this cast throw,
            // which ends the loop.
            val imageView = v as ImageView
            Analytics.track(
                "click_session_action",
                ChatTypeParams(fragment.chat.user.userId, fragment.chatId, RequestType.Call)
            )

            val sessionModel = fragment.sessionViewModel
            val context = imageView.context
            val navigator = fragment.findParentNavigator()
            val callViewModel = fragment.contactViewModel

            // The request runs in its own coroutine, so the loop goes straight on to its debounce
            // delay without waiting for the call to finish.
            sessionModel.viewModelScope.launch {
                sessionModel.callRequest(context, navigator, callViewModel)
            }
            // Debounce before the view accepts clicks again
            delay(500L)
            if (clickable) {
                view.isClickable = true
            }
        }

    }
}
