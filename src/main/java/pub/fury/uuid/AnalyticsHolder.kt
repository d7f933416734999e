package pub.fury.uuid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Looks up the Google advertising id once (off the main thread) and keeps it.
 */
object AnalyticsHolder {
    @JvmField
    @Volatile
    var info: AnalyticsInfo? = null

    @JvmStatic
    fun getGoogleAnalyticsId(): AnalyticsInfo? = info

    @JvmStatic
    fun fetchAdId(context: Context): AnalyticsInfo {
        info?.let { return it }
        return try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            AnalyticsInfo(adInfo.id ?: "", adInfo.isLimitAdTrackingEnabled).also { info = it }
        } catch (e: Exception) {
            AnalyticsInfo("", true)
        }
    }
}
