/*
 * Logs the given install referrer and reports it as the referrer field of a realtime first_open
 * analytics event.
 */
package app.analytics

import android.util.Log

class TrackInstallReferrer(private val referrer: String) {
    suspend operator fun invoke() {
        Log.i("REFERRER", "get REFERRER=$referrer")
        Analytics.realtimeEvent("first_open") {
            put("referrer", referrer)
        }
    }
}
