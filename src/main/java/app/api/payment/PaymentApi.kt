/*
 * Declares the payment, permission, gift and friend-adding endpoints of the backend as a Retrofit
 * interface, each a form-encoded POST whose reply is wrapped in ApiResponse. Callers get the proxy
 * through getInstance, which suspends until the default host reports ready and then builds and
 * caches a single implementation. The returned Call objects send nothing until the caller executes
 * or enqueues them.
 */
package app.api.payment

import app.api.relationship.CheckPermissionResp
import app.api.relationship.NecessaryResp
import app.core.platform.network.ApiHosts
import app.core.platform.network.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PaymentApi {

    @POST("account/check_permission")
    @FormUrlEncoded
    fun checkPermission(
        @Field("sid") sid: String,
        @Field("user_id") userId: Long,
        @Field("permission_sn") sn: String
    ): Call<ApiResponse<CheckPermissionResp>>

    @POST("sns/send_gift")
    @FormUrlEncoded
    fun sendGift(
        @Field("sid") sid: String,
        @Field("user_id") userId: Int,
        @Field("chat_id") chatId: Long,
        @Field("gift_id") giftId: String,
        @Field("gift_count") giftCount: Int, //数量
    ): Call<ApiResponse<Any?>>

    @POST("sns/add_friend")
    @FormUrlEncoded
    fun addFriend(
        @Field("sid") sid: String,
        @Field("source") source: String,
        @Field("user_id") userId: Int,
    ): Call<ApiResponse<NecessaryResp>>

    @POST("account/buy_permission")
    @FormUrlEncoded
    fun buyPermission(
        @Field("sid") sid: String,
        @Field("user_id") userId: Int,
        @Field("permission_sn") sn: String,
    ): Call<ApiResponse<Any?>>

    /**
     * Forwards the order number together with the signature data and signature strings as form
     * fields; the result comes back as GooglePayResp inside the usual wrapper.
     */
    @POST("shop/googlepay_verify")
    @FormUrlEncoded
    fun verifyGooglePay(
        @Field("sid") sid: String,
        @Field("order_sn") orderSn: String,
        @Field("signature_data") sigData: String,
        @Field("signature") sig: String
    ): Call<ApiResponse<GooglePayResp>>

    @POST("shop/order_query")
    @FormUrlEncoded
    fun queryOrder(
        @Field("sid") sid: String,
        @Field("order_sn") orderSn: String
    ): Call<ApiResponse<QueryInfo>>

    /**
     * 创建订单
     * @param sid 会话ID
     * @param productSn 产品ID
     * @param paymentMethod 支付方式
     * @param scene 场景
     * @param productNum 计量
     */
    @POST("shop/make_order")
    @FormUrlEncoded
    fun makeOrder(
        @Field("sid") sid: String,
        @Field("product_sn") productSn: String,
        @Field("payment_method") paymentMethod: String,
        @Field("scene") scene: String,
        @Field("product_num") productNum: Int
    ): Call<ApiResponse<OrderInfo>>


    companion object {
        // Holds the cached proxy; reading it directly before getInstance has assigned it throws
        // UninitializedPropertyAccessException, so callers should go through getInstance.
        lateinit var DEFAULT: PaymentApi
        suspend fun getInstance(): PaymentApi {
            if (!::DEFAULT.isInitialized) {
                val host = ApiHosts.DEFAULT_HOST
                // Polls every 50 ms with no timeout, so the calling coroutine stays suspended for
                // as long as the host is not ready.
                while (!host.isReady()) {
                    delay(50)
                }
                DEFAULT = host.retrofit().create(PaymentApi::class.java)
            }
            return DEFAULT
        }
    }
}
