/*
 * Waits one second inside a coroutine, then shows the done message as a short toast.
 */
package app.account

import android.content.Context
import android.widget.Toast
import com.cysatix.live.R
import app.util.ToastHelper
import kotlinx.coroutines.delay

class DelayedDoneToast {
    suspend operator fun invoke(context: Context) {
        // Suspends without blocking; if the coroutine is cancelled during this wait, no toast
        // appears.
        delay(1000L)
        ToastHelper.show(R.string.done, Toast.LENGTH_SHORT)
    }
}
