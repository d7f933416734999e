package app.api.user

import com.google.gson.annotations.SerializedName

/** Answer of profile/props. */
data class PropsResp(
    @SerializedName("props") val props: UserProps?,
)
