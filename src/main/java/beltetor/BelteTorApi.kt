/*
 * Declares a form-encoded POST checkout call whose full URL is passed per call, and lazily builds
 * one shared Retrofit instance of it.
 */
package beltetor

import app.core.platform.network.ApiHosts
import app.core.platform.network.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.Call
import retrofit2.http.Url

interface BelteTorApi {

    @FormUrlEncoded
    @POST
    fun checkout(@Url url: String, @Field("sid") sid: String, @Field("order_sn") orderSn: String): Call<ApiResponse<DanaCheckOutResp>>

    companion object {
        private lateinit var DEFAULT: BelteTorApi

        // Polls every 50 ms until ApiHosts.default is ready, then creates and caches the service;
        // later calls return the cached instance at once.
        suspend fun getDefault(): BelteTorApi {
            if (!::DEFAULT.isInitialized) {
                val hosts = ApiHosts.default
                // Wait until the hosts are ready before building the service
                while (!hosts.isReady()) {
                    delay(50)
                }
                DEFAULT = hosts.retrofit().create(BelteTorApi::class.java)
            }
            return DEFAULT
        }
    }
}
