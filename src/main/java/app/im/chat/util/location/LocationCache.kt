package app.im.chat.util.location

import androidx.collection.LruCache

/** Addresses already looked up for a location, keyed by its latitude and longitude. */
object LocationCache {
    @JvmField
    val addressCache: Lazy<LruCache<String, String>> = lazy { LruCache<String, String>(100) }
}
