/*
 * Downloads a URL to a local path with a streamed Retrofit GET and wraps the outcome in Either.
 * The request phase and the copy phase fail differently. An exception while resolving the service
 * or awaiting the call returns Failure with the exception message. An IOException while copying
 * still returns Success, carrying a null file. The Retrofit service is created on first use, once
 * ApiHosts reports ready, and is cached in the companion for later calls.
 */
package app.download

import com.blankj.utilcode.util.FileUtils
import android.util.Log
import app.im.sdk.result.Either
import app.im.sdk.result.Failure
import app.im.sdk.result.Success
import app.core.platform.network.ApiHosts
import app.parcel.ParcelableString
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.delay
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.await
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

object FileDownloader {

    suspend fun download(url: String, path: String): Either<ParcelableString?, File?> {
        val responseBody = try {
            // This call may suspend, polling until the hosts are ready, before any request is
            // sent.
            val api = DownloadApi.resolveApi()
            val call = api.fetch(url)
            call.await()
        } catch (e: Exception) {
            return Failure(ParcelableString(e.localizedMessage))
        }

        val file = File(path)
        // The parent directories must exist before FileOutputStream opens the file, or opening it
        // throws.
        FileUtils.createOrExistsDir(FileUtils.getFileByPath(file.getParent()))

        val buff = ByteArray(8192)
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        // stays null when the transfer fails with an IOException
        var result: File? = null
        try {
            // OkHttp reports -1 when the length is unknown; the value here only feeds the progress
            // log.
            val total = responseBody.contentLength()
            var length = 0L
            inputStream = responseBody.byteStream()
            fos = FileOutputStream(file)
            var readLen: Int
            // The `also` stores each read count, so only the bytes actually read are written. For
            // example, a final read of 100 bytes writes 100 bytes, not 8192.
            while ((inputStream.read(buff).also { readLen = it }) != -1) {
                fos.write(buff, 0, readLen)
                length += readLen.toLong()
                Log.v("FileDownloader", "file download: $length of $total")
            }
            fos.flush()
            result = file
        } catch (ignored: IOException) {
        } finally {
            try {
                inputStream?.close()
                fos?.close()
            } catch (ignored: Exception) {
            }
        }
        // Success is returned even when result is still null.
        return Success(result)
    }

    interface DownloadApi {
        @Streaming
        @GET
        fun fetch(@Url url: String): Call<ResponseBody>

        companion object Companion {
            lateinit var DEFAULT: DownloadApi

            suspend fun resolveApi(): DownloadApi {
                if (!::DEFAULT.isInitialized) {
                    val hosts = ApiHosts

                    // Checks every 50 ms and loops until isReady returns true.
                    while (!hosts.isReady()) {
                        delay(50)
                    }

                    DEFAULT = hosts.retrofit()
                        .create(DownloadApi::class.java)
                }

                return DEFAULT
            }
        }
    }
}
