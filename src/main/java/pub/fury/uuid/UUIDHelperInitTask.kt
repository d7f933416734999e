/*
 * Resolves the identifier by trying, in order, a stored "uuid" preference, the advertising ID, a
 * UUID file on external storage, and finally a random UUID. Any winner except the stored
 * preference is written to that preference, so later runs stop at the first step.
 */
package pub.fury.uuid

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.UUID

internal class UUIDHelperInitTask(private val context: Context) {
    suspend operator fun invoke(): String {
        val preferences = context.getSharedPreferences("uuid", Context.MODE_PRIVATE)
        val localId = preferences.getString("uuid", null)

        if (!localId.isNullOrBlank()) {
            return localId
        }

        UUIDHelper.getGoogleAdId(context)?.takeIf { it.isNotBlank() }?.run {
            return UUIDHelper.saveUuid(preferences, this)
        }

        val uuid: String? = try {
            val file = File(Environment.getExternalStorageDirectory(), ".okdating/.uuid/.uuid")

            // Evaluates to true only when the file already is a regular file, or when its parent
            // exists or is created and createNewFile succeeds.
            when {
                file.exists() -> file.isFile
                (file.parentFile?.let { parent ->
                    when {
                        parent.exists() -> parent.isDirectory
                        else -> parent.mkdirs()
                    }
                } ?: false) -> {
                    try {
                        file.createNewFile()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        false
                    }
                }
                else -> false
            }.run {
                if (this) {
                    // A freshly created file is empty, so readOrCreateUuid writes a new random
                    // UUID into it and returns that UUID.
                    UUIDHelper.readOrCreateUuid(file)
                } else {
                    null
                }
            }
        } catch (ex: Exception) {
            Log.d("UUID", "get uuid failed, ${ex.message}")
            null
        }

        return when {
            // Reached when the file could not be used or reading it threw, and this random value
            // is saved only to preferences.
            uuid.isNullOrBlank() -> UUID.randomUUID().toString()
            else -> uuid
        }.run {
            UUIDHelper.saveUuid(preferences, this)
        }
    }
}
