package app.api.user

import com.google.gson.annotations.SerializedName

/** Answer of a file upload: where the stored file is served. */
data class UploadResp(
    @SerializedName("url") val url: String?,
)
