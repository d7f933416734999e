package app.api.user

import com.google.gson.annotations.SerializedName

/** Answer of user/register_quick: the session and the credentials of the new account. */
data class RegisterResult(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("sid") val sid: String?,
    @SerializedName("password") val password: String?,
)
