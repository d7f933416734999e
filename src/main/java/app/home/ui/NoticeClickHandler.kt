/*
 * Actor body for notice clicks: each message hides the notice and routes to the conversation top
 * tab.
 */
package app.home.ui

import android.view.View
import com.cysatix.live.R
import com.cysatix.live.init.ui.home.MainActivity
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

internal class NoticeClickHandler(
  private val clickedView: View,
  private val restoreClickable: Boolean,
  private val activity: MainActivity
) {
  suspend fun ActorScope<View>.invoke() {
    for (v in channel) {
      activity.hideNotice()
      activity.routeToTopTab(R.id.itemConversation)
      // The pause spaces repeated clicks before the view is made clickable again.
      delay(500)
      if (restoreClickable) {
        clickedView.isClickable = true
      }
    }
  }
}
