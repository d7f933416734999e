package app.im.chat.util.location

import androidx.collection.LruCache

/** Addresses the geocoder found, by the point they were asked for (a location message's text). */
object LocationCache {
    @JvmField
    val addressCache: Lazy<LruCache<String, String>> = lazy { e0.f.f<String, String>(100) }
}
