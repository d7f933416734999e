package app.api.user

import com.google.gson.annotations.SerializedName

/** Answer of user/register_device: the account made for this device and its auth code. */
data class DeviceInfo(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("auth_code") val authCode: String?,
)
