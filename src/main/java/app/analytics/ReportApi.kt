/*
 * Declares the Retrofit endpoint that posts analytics events as form fields, and hands out one
 * shared instance of it. getApi builds that instance from ApiHosts' Retrofit only once ApiHosts
 * reports ready.
 */
package app.analytics

import app.core.platform.network.ApiHosts
import app.core.platform.network.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ReportApi {
    @FormUrlEncoded
    @POST("other/point")
    fun reportEvent(
        @Field("point_name") pointName: String,
        @Field("user_id") userId: Long,
        @Field("data") data: String
    ): Call<ApiResponse<Any>>

    companion object {
        private lateinit var DEFAULT: ReportApi
        // The first call polls every 50 ms until the hosts are ready; later calls return the
        // cached instance at once.
        suspend fun getApi(): ReportApi {
            if (!::DEFAULT.isInitialized) {
                // wait until the hosts are set up before creating the service
                while (!ApiHosts.isReady()) {
                    delay(50)
                }
                DEFAULT = ApiHosts.retrofit().create(ReportApi::class.java)
            }
            return DEFAULT
        }
    }
}
