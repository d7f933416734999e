/*
 * Refreshes the send dialog's status text every second with the formatted elapsed time while the
 * dialog is added, showing and ringing.
 */
package app.call

import android.content.Context
import android.widget.TextView
import app.res.R
import kotlinx.coroutines.delay

class StartTimerCoroutine(private val dialog: CallSendDialog) {
    suspend operator fun invoke(context: Context) {
        while (dialog.isAdded && dialog.isShowing && dialog.isRinging) {
            delay(1000L)
            dialog.view?.findViewById<TextView>(R.id.status)?.text = dialog.formatDuration(dialog.elapsedTime())
        }
    }
}
