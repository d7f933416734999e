/*
 * Defines the account entry endpoints: device registration, login, SMS code requests, and sign-in
 * through phone, Facebook or quick registration, all form-encoded POSTs. The sign-in calls all
 * carry an auth code and a user id, and all but the Facebook one also carry a device id. They
 * reply with a nullable LoginResp or RegisterResult, so callers must handle a missing data
 * payload. As with the other API interfaces, getInstance suspends until the default host is ready,
 * then creates and caches the Retrofit proxy.
 */
package app.api.user

import app.core.platform.network.ApiHosts
import app.core.platform.network.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {
    /**
     * Every parameter here is non-null, so Retrofit sends all five fields on each request; the
     * type field carries the login kind as a string.
     */
    @POST("user/login")
    @FormUrlEncoded
    fun login(
        @Field("user_id") userId: Long,
        @Field("password") password: String,
        @Field("device_id") deviceId: String,
        @Field("auth_code") authCode: String,
        @Field("type") loginType: String,
    ): Call<ApiResponse<LoginResp?>>

    // 注册设备
    @POST("user/register_device")
    @FormUrlEncoded
    fun registerDevice(
        @Field("device_id") deviceId: String,
        @Field("user_language") userLanguage: String,
        @Field("country") country: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String,
        @Field("time_zone") timeZone: String,
        @Field("brand") brand: String,
        @Field("model") model: String,
    ): Call<ApiResponse<DeviceInfo?>>


    /**************FaceBook************/
    @POST("user/auth_facebook")
    @FormUrlEncoded
    fun authFacebook(
        @Field("fb_user_id") fbUserId: String,
        @Field("fb_token") fbToken: String,
        @Field("auth_code") authCode: String,
        @Field("user_id") userId: Long,
        @Field("sex") sex: Int,
    ): Call<ApiResponse<LoginResp?>>


    /**************手机************/
    @POST("user/sms_code")
    @FormUrlEncoded
    fun sendSmsCode(
        @Field("phone") phone: String,
        @Field("type") type: String,
        @Field("country_code") countryCode: Int,
    ): Call<ApiResponse<Any?>>

    @POST("user/auth_phone")
    @FormUrlEncoded
    fun authPhone(
        @Field("phone") phone: String,
        @Field("sms_code") smsCode: String,
        @Field("user_id") userId: Long,
        @Field("device_id") deviceId: String,
        @Field("auth_code") authCode: String,
        @Field("country_code") countryCode: Int,
        @Field("sex") sex: Int,
    ): Call<ApiResponse<LoginResp?>>

    //快速注册
    @POST("user/register_quick")
    @FormUrlEncoded
    fun registerQuick(
        @Field("auth_code") authCode: String,
        @Field("user_id") userId: Long,
        @Field("device_id") deviceId: String,
        @Field("sex") sex: Int,
        @Field("invite_code") inviteCode: String
    ): Call<ApiResponse<RegisterResult?>>


    companion object {
        lateinit var DEFAULT: LoginApi
        suspend fun getInstance(): LoginApi {
            if (!::DEFAULT.isInitialized) {
                val host = ApiHosts.DEFAULT_HOST
                while (!host.isReady()) {
                    delay(50)
                }
                // Assigned only after the readiness loop ends, so the proxy is always built from
                // the host's retrofit() requested after isReady returned true.
                DEFAULT = host.retrofit().create(LoginApi::class.java)
            }
            return DEFAULT
        }
    }
}
