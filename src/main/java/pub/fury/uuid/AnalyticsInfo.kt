package pub.fury.uuid

/**
 * The Google advertising id and whether ad tracking is limited.
 */
class AnalyticsInfo(
    @JvmField val adId: String,
    @JvmField val adIdTrack: Boolean,
    @JvmField val gaId: String? = adId,
)
