/*
 * Uploads a voice recording to the given endpoint through ProfileApi as a multipart form. The form
 * carries an encoded JSON metadata part holding the session id, followed by the file part typed
 * audio/wav.
 */
package conversation.session

import com.blankj.utilcode.util.FileUtils
import android.content.Context
import app.core.platform.network.SessionState
import java.io.File
import app.api.user.ProfileApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadVoiceTask(
    private val context: Context,
    private val savedSessionId: String?,
    private val filePath: String,
    private val endpoint: String
) {

    suspend operator fun invoke(sessionId: String): Any? {
        // 元数据
        val data = SessionState.gson().toJson(mapOf(Pair("sid", savedSessionId ?: sessionId)))
        val savedData = app.util.encodeUploadData(context, data)
        // 文件
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("__data", savedData)

        val fileName = FileUtils.getFileName(filePath)
        val file = File(filePath)
        // Parts keep the order they are added in, so __data precedes file in the request.
        builder.addFormDataPart("file", fileName, file.asRequestBody("audio/wav".toMediaType()))
        val requestBody = builder.build()
        return ProfileApi.getInstance().uploadFile(endpoint, requestBody)
    }
}
