package app.nearby

import android.content.Context
import android.util.Log
import app.analytics.Analytics
import kotlinx.coroutines.delay

class ReportNearbyDisplayCoroutine(private val fragment: NearbyFragment) : suspend Context.() -> Unit {

    override suspend fun invoke(context: Context) = invokeSuspend(context)


    suspend fun invokeSuspend(context: Context) {
        // After a 1.5 s wait, the event is sent only if the fragment is still added and resumed.
        delay(1500L)
        if (!fragment.isAdded || !fragment.isResumed) {
            Log.d("NEARBY", "report nearby display event abort")
            return
        }
        Analytics.realtimeEvent("view_nearby", null)
    }
}
