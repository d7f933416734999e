/*
 * Holds the API base URLs and builds one shared Retrofit client from the first of them. Setting
 * urls updates contentHost and drops the cached client, so the next retrofit() call rebuilds it
 * for the new host. Check isReady first, since retrofit() calls first() and throws on an empty
 * list.
 */
package app.core.platform.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The API hosts as https base URLs; the first one serves the API and the web pages.
 */
object ApiHosts {
    var urls: Array<String> = emptyArray()
        set(value) {
            field = value
            // An empty array leaves contentHost as the empty string.
            contentHost = value.firstOrNull() ?: ""
            // Without this reset the cached client would keep the old base URL.
            retrofit = null
        }

    @JvmField
    var contentHost: String = ""

    private var retrofit: Retrofit? = null

    val DEFAULT_HOST: ApiHosts get() = this

    @get:JvmName("defaultInstance")
    val default: ApiHosts get() = this

    val defaultHost: ApiHosts get() = this

    @JvmStatic
    fun getDefault(): ApiHosts = this

    @JvmStatic
    fun getInstance(): ApiHosts = this

    @JvmStatic
    fun isReady(): Boolean = urls.isNotEmpty()

    /**
     * Synchronized so that concurrent first calls build and cache only one client.
     */
    @JvmStatic
    @Synchronized
    fun retrofit(): Retrofit {
        retrofit?.let { return it }
        // Retrofit needs a base URL ending in a slash; trimming first keeps exactly one, so
        // host/api and host/api/ both become host/api/.
        val baseUrl = urls.first().trimEnd('/') + "/"
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .apply {
                // Read only when the client is built, so a later change takes effect only after
                // urls is set again.
                if (SessionState.debugMode) {
                    addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                }
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(SessionState.gson()))
            .build()
            .also { retrofit = it }
    }
}
