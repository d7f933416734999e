package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.OpenableColumns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Picking a photo from the device and copying it into the app's cache. */
object Photo {
    const val REQUEST_PICK_IMAGE = 10001

    fun pickIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "image/*"
        addCategory(Intent.CATEGORY_OPENABLE)
    }

    /**
     * For a successful pick ([REQUEST_PICK_IMAGE], RESULT_OK, a uri), copies the picked image into
     * the cache and gives [onPath] its path; a failed copy goes to [onError]. Other results are
     * ignored.
     */
    suspend fun copyUriToCache(
        context: Context,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onError: (Exception) -> Unit,
        onPath: (String) -> Unit
    ) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK) {
            return
        }
        val uri = data?.data ?: return
        val path = try {
            withContext(Dispatchers.IO) {
                val resolver = context.contentResolver
                val name = resolver.query(uri, null, null, null, null)?.use { cursor ->
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
                } ?: "${System.currentTimeMillis()}.png"
                val dir = File(context.externalCacheDir ?: context.cacheDir, "images").apply { mkdirs() }
                val file = File(dir, File(name).name.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "${System.currentTimeMillis()}.png")
                val input = resolver.openInputStream(uri) ?: throw IllegalStateException("cannot open $uri")
                input.use { source -> file.outputStream().use { source.copyTo(it) } }
                file.absolutePath
            }
        } catch (e: Exception) {
            onError(e)
            return
        }
        onPath(path)
    }
}
