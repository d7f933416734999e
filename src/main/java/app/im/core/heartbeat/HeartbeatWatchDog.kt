/*
 * Detects missing heartbeats: each feed stamps the time and restarts a check loop on a background
 * scope. Every 8 seconds the loop tests whether more than 32 seconds have passed since the last
 * feed and, if so, calls the timeout callback once with that span.
 */
package app.im.core.heartbeat

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

class HeartbeatWatchDog : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    internal var lastFeedTime: Long = System.currentTimeMillis()
    internal var watchJob: Job? = null
    internal var feedCount = AtomicInteger(0)

    internal var timeoutCallback: (suspend (span: Long) -> Unit)? = null

    @Synchronized
    fun restartWatch() {
        watchJob?.cancel()
        // Cancelling first keeps a single loop; after a timeout no check is rescheduled until the
        // next feed.
        watchJob = launch {
            val elapsedTime = System.currentTimeMillis() - lastFeedTime
            // For example, 33000 ms since feeding calls back with 33000, while 20000 ms waits 8 s
            // and checks again.
            if (elapsedTime > 32000) {
                timeoutCallback?.invoke(elapsedTime)
            } else {
                Log.v("OKTCP", "check feed plan, already feed $feedCount times")
                delay(8000)
                restartWatch()
            }
        }
    }

    fun feed() {
        lastFeedTime = System.currentTimeMillis()
        Log.d("OKTCP", "heartbeat dog born at $lastFeedTime")
        restartWatch()
    }
}
