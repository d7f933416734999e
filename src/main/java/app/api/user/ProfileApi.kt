/*
 * Groups the current user's profile, album, notice, notification-token, purchase-log and
 * call-billing endpoints, plus user detail and reporting, as Retrofit POSTs. All but one are
 * form-encoded and carry a sid field. The exception is uploadFile, which posts a raw RequestBody
 * to a URL the caller supplies through @Url instead of a path relative to the base URL. The
 * companion getInstance waits for the default host to be ready before creating the proxy once and
 * caching it.
 */
package app.api.user

import app.core.platform.network.ApiHosts
import app.core.platform.network.ApiResponse
import kotlinx.coroutines.delay
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * For the nullable form fields in modifyInfo, modifyAvatar and updateAlbum, Retrofit omits a field
 * whose argument is null, so only non-null values reach the server. The age field in modifyInfo is
 * an Int and is sent on every call.
 */
interface ProfileApi {

    /**
     * 修改用户基础信息
     */
    @POST("profile/modify_info")
    @FormUrlEncoded
    fun modifyInfo(
        @Field("sid") sid: String,
        @Field("nickname") nickname: String?,
        @Field("age") age: Int,
        @Field("weight") weight: String?,
        @Field("height") height: String?,
        @Field("region") region: String?,
        @Field("education") education: String?,
        @Field("occupation") occupation: String?,
        @Field("about") about: String?,
        @Field("interest") interest: String?,
        @Field("impressions") impression: String?,
    ): Call<ApiResponse<Any?>>

    /**
     * 修改头像
     */
    @POST("profile/modify_avatar")
    @FormUrlEncoded
    fun modifyAvatar(
        @Field("sid") sid: String,
        @Field("avatar_path") avatarPath: String?
    ): Call<ApiResponse<Any?>>

    @POST("profile/update_album")
    @FormUrlEncoded
    fun updateAlbum(
        @Field("sid") sid: String,
        @Field("photo_paths") photoPaths: String?,
        @Field("photo_ids") photoIds: String?,
    ): Call<ApiResponse<Any?>>

    /**
     * 上传文件
     */
    @POST
    fun uploadFile(
        @Url url: String,
        @Body formData: RequestBody
    ): Call<ApiResponse<UploadResp?>>

    @POST("user/detail")
    @FormUrlEncoded
    fun getUserDetail(
        @Field("sid") sid: String,
        @Field("user_id") userId: Long
    ): Call<ApiResponse<UserInfoRichResp?>>

    /**
     * The reply type is ApiResponse<Unit>, so only the status wrapper carries information. The
     * free-text reason supplied by the caller goes in the note field.
     */
    @POST("user/report")
    @FormUrlEncoded
    fun reportUser(
        @Field("sid") sid: String,
        @Field("chat_id") chatId: Long,
        @Field("reason") reason: String,
        @Field("note") otherReason: String
    ): Call<ApiResponse<Unit>>

    @POST("profile/save_notify_token")
    @FormUrlEncoded
    fun saveNotifyToken(
        @Field("sid") sid: String,
        @Field("token") token: String,
        @Field("type") type: String
    ): Call<ApiResponse<Any?>>

    /**
     * 获取当前用户信息页
     */
    @POST("profile/info")
    @FormUrlEncoded
    fun getProfile(
        @Field("sid") sid: String,
    ): Call<ApiResponse<CurrentUserInfoRichResp?>>

    @POST("profile/props")
    @FormUrlEncoded
    fun getProps(
        @Field("sid") sid: String,
    ): Call<ApiResponse<PropsResp?>>

    @POST("profile/notice")
    @FormUrlEncoded
    fun getNotice(
        @Field("sid") sid: String,
        @Field("sn") sn: String,
    ): Call<ApiResponse<NoticeResp?>>

    @POST("profile/notice_group")
    @FormUrlEncoded
    fun getNoticeGroup(
        @Field("sid") sid: String,
    ): Call<ApiResponse<NoticeGroupResp?>>

    @POST("account/purchase_log")
    @FormUrlEncoded
    fun getPurchaseLog(
        @Field("sid") sid: String,
        @Field("date_range") dateRange: String
    ): Call<ApiResponse<ChargeLogResp?>>

    /**
     * The is_video field is declared as an Int rather than a Boolean, so callers convert the flag
     * to a number themselves before passing it with the chat and call ids.
     */
    @POST("account/call_consume")
    @FormUrlEncoded
    fun consumeCall(
        @Field("sid") sid: String,
        @Field("chat_id") chatId: Int,
        @Field("call_id") callId: Int,
        @Field("is_video") isVideo: Int,
    ): Call<ApiResponse<CallConsumeResp?>>

    companion object {
        lateinit var DEFAULT: ProfileApi
        suspend fun getInstance(): ProfileApi {
            if (!::DEFAULT.isInitialized) {
                val host = ApiHosts.DEFAULT_HOST
                while (!host.isReady()) {
                    delay(50)
                }
                // Creates the implementation from the host's Retrofit instance; every later
                // getInstance call reuses this cached value.
                DEFAULT = host.retrofit().create(ProfileApi::class.java)
            }
            return DEFAULT
        }
    }
}
