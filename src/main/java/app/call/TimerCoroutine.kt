/*
 * While the dialog stays added, showing and ringing, rewrites the status label each second with
 * formatDuration(elapsedTime).
 */
package app.call

import android.widget.TextView
import app.res.drawable.ViewIds
import kotlinx.coroutines.delay

suspend fun CallReceiveDialog.timerCoroutine() {
  while (isAdded && isShowing && isRinging) {
    delay(1000L)
    view?.apply {
      findViewById<TextView>(ViewIds.status)?.text =
        formatDuration(elapsedTime)
    }
  }
}
