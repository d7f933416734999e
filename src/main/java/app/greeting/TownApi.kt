/*
 * Declares the Retrofit form-post endpoint for the paged local user list and lazily builds one
 * shared instance of it once the API hosts report ready.
 */
package app.greeting

import app.api.user.CityUserInfoPageResp
import app.core.platform.network.ApiHosts
import app.core.platform.network.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TownApi {

    /**
     * Fields are form-encoded, and the coordinates go as strings to match the view model's string
     * latitude and longitude.
     */
    @FormUrlEncoded
    @POST("sns/local")
    fun getSnsPage(
        @Field("sid") sid: String,
        @Field("page") page: Int,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String
    ): Call<ApiResponse<CityUserInfoPageResp>>

    companion object {
        private var instance: TownApi? = null

        suspend fun getApi(): TownApi {
            // A cached instance is returned straight away, so only the first call waits and
            // builds.
            return instance?.let {
                return@getApi it
            } ?: run {
                val hosts = ApiHosts.getInstance()
                // Poll until the hosts are ready before building the service.
                while (!hosts.isReady()) {
                    kotlinx.coroutines.delay(50)
                }
                hosts.retrofit().create(TownApi::class.java).also {
                    instance = it
                }
            }
        }
    }
}
