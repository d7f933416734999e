/*
 * Drives the ringing countdown label and, one second after it ends, shows the connecting-info
 * card; a missing view or view id just skips that step.
 */
package app.call

import android.widget.TextView
import app.res.drawable.ViewIds
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.delay
import app.util.visible

suspend fun CallReceiveDialog.connectingInfoCoroutine() {
  // Counts down from 19 to 1 once per second, then reveals the connecting card
  (19 downTo 1).forEach {
    delay(1000L)
    view?.apply {
      findViewById<TextView>(ViewIds.counter)?.run {
        if (isAdded && isRinging && isShowing)
          // Single digits are zero-padded, so 9 becomes "09s".
          text = "${if (it < 10) "0$it" else it}s"
      }
    }
  }
  delay(1000L)
  view?.apply {
    findViewById<MaterialCardView>(ViewIds.connectingInfo)?.visible(true)
  }
}
