/*
 * Declares a Retrofit form POST that sends sid and order_sn to a caller-given URL to check a web
 * checkout order. It also builds one shared instance lazily, once ApiHosts reports it is ready.
 */
package app.pay.webpay

import app.core.platform.network.ApiHosts
import app.core.platform.network.ApiResponse
import beltetor.DanaCheckOutResp
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface WebPayApi {

    @FormUrlEncoded
    @POST
    fun checkOrder(
        @Url url: String,
        @Field("sid") sid: String,
        @Field("order_sn") orderSn: String
    ): Call<ApiResponse<DanaCheckOutResp>>

    companion object {
        lateinit var DEFAULT: WebPayApi

        suspend fun resolveApi(): WebPayApi {
            if (!::DEFAULT.isInitialized) {
                val paymentHost = ApiHosts
                // wait until the hosts are set up
                while (!paymentHost.isReady()) {
                    delay(50)
                }

                DEFAULT = paymentHost.retrofit().create(WebPayApi::class.java)
            }

            return DEFAULT
        }

    }
}
