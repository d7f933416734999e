/*
 * Supplies a per-app identifier string, caching it in memory after the first lookup and delegating
 * that lookup to UUIDHelperInitTask on the IO dispatcher. It also provides the pieces the task
 * uses: saving to the "uuid" preferences file, reading or seeding a UUID in a plain file, and
 * fetching the advertising ID with its own preference cache.
 */
package pub.fury.uuid

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.StringWriter
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume

object UUIDHelper {
    /**
     * Stays null until an init task completes and is never cleared afterwards.
     */
    private val cachedUuid = AtomicReference<String>()


    suspend fun getUUID(context: Context): String {
        val local = cachedUuid.get()

        if (local != null) {
            return local
        }

        // Two callers that both find the cache empty each run the init task, and whichever
        // finishes last sets the cache.
        return withContext(Dispatchers.IO) {
            UUIDHelperInitTask(context)().also { cachedUuid.set(it) }
        }
    }

    internal fun saveUuid(preferences: SharedPreferences, uuid: String): String {
        preferences.edit().putString("uuid", uuid).apply()

        return uuid
    }

    fun readOrCreateUuid(file: File): String {
        Log.d("UUID", "read uuid from storage")

        // The reader is closed before any writer opens the same file, so an empty file can then be
        // overwritten.
        FileReader(file).let {
            val writer = StringWriter()
            it.copyTo(writer)
            val text = writer.toString().trim()
            it.close()

            // Because of the trim, a file holding only whitespace or a newline counts as empty and
            // receives a fresh random UUID.
            return if (text.isEmpty()) {
                Log.d("UUID", "gen uuid to storage")
                FileWriter(file).let { writer ->
                    UUID.randomUUID().toString().also { uuid ->
                        writer.write(uuid)
                        writer.flush()
                        writer.close()
                    }
                }
            } else {
                text
            }
        }
    }

    suspend fun readGAId(context: Context): String? {
        return try {
            (AnalyticsHolder.getGoogleAnalyticsId() ?: suspendCancellableCoroutine<AnalyticsInfo> { continuation ->
                // Resume the suspended caller once the info has been fetched in the background
                val callback: (AnalyticsInfo) -> Unit = { continuation.resume(it) }
                // When no ID is already held, the fetch runs in a separate coroutine and the
                // caller stays suspended until the callback resumes it.
                GlobalScope.launch(Dispatchers.Default + SupervisorJob()) {
                    callback(AnalyticsHolder.fetchAdId(context))
                }
            }).run {
                adId.takeIf { it.isNotBlank() }
            }
        } catch (ex: Exception) {
            Log.d("UUID", "get uuid failed, ${ex.message}")
            null
        }
    }

    suspend fun getGoogleAdId(context: Context): String? {
        val preferences = context.getSharedPreferences("uuid", Context.MODE_PRIVATE)
        val uuid = preferences.getString("gaid", null)

        if (uuid != null) {
            return uuid
        }

        // A null result is not stored, so the next call tries the lookup again.
        return readGAId(context)?.also {
            preferences.edit().putString("gaid", it).apply()
        }
    }
}
