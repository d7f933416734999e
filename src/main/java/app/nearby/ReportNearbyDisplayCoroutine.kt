package app.nearby

import android.content.Context
import android.util.Log
import app.analytics.Analytics
import kotlinx.coroutines.delay

class ReportNearbyDisplayCoroutine(private val fragment: NewNearbyFragment) {

    suspend fun invokeSuspend(context: Context) {
        // After a 1.5 s wait, the event is sent only if fragment.T() and fragment.W() both still
        // hold.
        delay(1500L)
        if (!fragment.T() || !fragment.W()) {
            Log.d("NEARBY", "report nearby display event abort")
            return
        }
        Analytics.realtimeEvent("view_nearby", null)
    }
}
