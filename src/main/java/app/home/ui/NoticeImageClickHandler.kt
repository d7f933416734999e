/*
 * Actor body for notice image clicks: each channel message hides the notice, then waits 500 ms.
 */
package app.home.ui

import android.view.View
import com.cysatix.live.init.ui.home.MainActivity
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

internal class NoticeImageClickHandler(
  private val clickedView: View,
  private val restoreClickable: Boolean,
  private val activity: MainActivity
) {
  suspend fun ActorScope<View>.invoke() {
    for (v in channel) {
      activity.hideNotice()
      delay(500)
      // Clickability returns only when the constructor flag asks for it.
      if (restoreClickable) {
        clickedView.isClickable = true
      }
    }
  }
}
