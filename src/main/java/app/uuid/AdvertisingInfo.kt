package app.uuid

import android.content.Context
import kotlinx.coroutines.CancellableContinuation
import pub.fury.uuid.AnalyticsHolder
import pub.fury.uuid.AnalyticsInfo
import kotlin.coroutines.resume

/**
 * Resumes the waiting call with the advertising info once it was fetched.
 */
class UuidCallback(private val continuation: CancellableContinuation<AnalyticsInfo>) : (AnalyticsInfo) -> Unit {
    override fun invoke(info: AnalyticsInfo) {
        if (continuation.isActive) continuation.resume(info)
    }
}

fun fetchAdvertisingInfo(context: Context, callback: (AnalyticsInfo) -> Unit) {
    callback(AnalyticsHolder.fetchAdId(context))
}
