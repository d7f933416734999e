package app.util

import android.content.Context
import android.util.Base64
import app.api.user.UploadResp
import app.core.platform.network.ApiResponse
import app.im.sdk.result.Either
import app.parcel.ParcelableString
import conversation.session.UploadImageTask
import retrofit2.Call

private const val UPLOAD_PATH = "upload/file"

/** Uploads the image file at path for the signed-in user; the answer holds the url it is served from. */
suspend fun uploadImage(context: Context, path: String): Either<ParcelableString, UploadResp> =
    requestApi { sid ->
        @Suppress("UNCHECKED_CAST")
        UploadImageTask(context, null, path, UPLOAD_PATH)(sid) as Call<ApiResponse<UploadResp?>>
    }

/** The multipart `__data` part of an upload: the session JSON, Base64-encoded. */
fun encodeUploadData(context: Context, data: String): String =
    Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP)
