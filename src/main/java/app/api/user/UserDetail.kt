/*
 * Gson shape of a user's full profile; interests and impressions arrive as single comma-separated
 * strings that the two helpers split on demand.
 */
package app.api.user

import com.google.gson.annotations.SerializedName

/** The full profile of a user as the detail screen shows it; interests and impressions are comma-separated. */
data class UserDetail(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("gender") val gender: Int,
    @SerializedName("age") val age: Int,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("signature") val signature: String?,
    @SerializedName("is_friend") val isFriend: Boolean,
    @SerializedName("is_following") val isFollowing: Boolean,
    @SerializedName("level") val level: Int,
    @SerializedName("vip_level") val vipLevel: Int,
    @SerializedName("height") val height: String?,
    @SerializedName("constellation") val constellation: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("weight") val weight: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("albums") val albums: List<AlbumPhoto>?,
    @SerializedName("interests") val interests: String?,
    @SerializedName("impressions") val impressions: String?,
) {
    /**
     * Splits on commas and drops blank pieces, so "a,,b, " gives [a, b]; pieces are not trimmed,
     * so "a, b" gives ["a", " b"]. Null interests give null, and an empty string gives an empty
     * list.
     */
    fun getInterestList(): List<String>? = interests?.split(",")?.filter { it.isNotBlank() }

    /**
     * Same splitting rule as getInterestList, applied to impressions.
     */
    fun getImpressionList(): List<String>? = impressions?.split(",")?.filter { it.isNotBlank() }
}
