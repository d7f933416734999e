package app.call

import android.content.Context
import android.widget.TextView
import app.res.R
import kotlinx.coroutines.delay

class StartTimerCoroutine(private val dialog: CallSendDialog) {
    suspend operator fun invoke(context: Context) {
        // All three checks run before each one-second wait. The update after the wait uses view?.,
        // so it skips if the view is gone.
        while (e.k.a.e.w.u.T1(dialog) && dialog.T() && dialog.W()) {
            delay(1000L)
            dialog.view?.findViewById<TextView>(R.id.status)?.text = dialog.formatDuration(dialog.elapsedTime())
        }
    }
}
