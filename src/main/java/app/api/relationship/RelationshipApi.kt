/*
 * Describes the social endpoints for recommendations, friend and like lists, greetings, likes and
 * starting chats as Retrofit form-encoded POSTs, several of them paged by an integer page field.
 * The companion resolves the proxy lazily: getInstance waits on the default host's readiness,
 * creates the implementation once and returns the cached one afterwards.
 */
package app.api.relationship

import app.api.user.UserInfoPageResp
import app.core.platform.network.ApiHosts
import app.core.platform.network.ApiResponse
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RelationshipApi {

    @POST("sns/recommand_user")
    @FormUrlEncoded
    fun getRecommendedUsers(
        @Field("sid") sid: String,
        @Field("page") pageIndex: Int,
        @Field("latitude") lat: String,
        @Field("longitude") lng: String,
    ): Call<ApiResponse<UserInfoPageResp>>

    @POST("sns/friend_list")
    @FormUrlEncoded
    fun getFriendList(
        @Field("sid") sid: String,
        @Field("page") pageIndex: Int,
    ): Call<ApiResponse<UserInfoPageResp>>

    /**
     * Takes the target users as one string in user_ids rather than a list, so callers must build
     * that string themselves; the coordinates are sent as strings too.
     */
    @POST("sns/sayhi")
    @FormUrlEncoded
    fun sayHi(
        @Field("sid") sid: String,
        @Field("user_ids") ids: String,
        @Field("latitude") lat: String,
        @Field("longitude") lng: String,
    ): Call<ApiResponse<NecessaryResp>>

    @POST("sns/like_me_list")
    @FormUrlEncoded
    fun getLikeMeList(
        @Field("sid") sid: String,
        @Field("page") pageIndex: Int,
    ): Call<ApiResponse<UserInfoPageResp>>

    // 取消喜欢
    @POST("sns/unlike")
    @FormUrlEncoded
    fun unlike(
        @Field("sid") sid: String,
        @Field("user_id") userId: Long,
    ): Call<ApiResponse<Any?>>

    @POST("sns/start_chat")
    @FormUrlEncoded
    fun startChat(
        @Field("sid") sid: String,
        @Field("user_id") userId: Long,
    ): Call<ApiResponse<ChatInfoResp>>

    @POST("sns/like")
    @FormUrlEncoded
    fun likeUsers(
        @Field("sid") sid: String,
        @Field("user_ids") userIds: String,
    ): Call<ApiResponse<Any?>>

    @POST("sns/like_list")
    @FormUrlEncoded
    fun getLikeList(
        @Field("sid") sid: String,
        @Field("page") page: Int,
    ): Call<ApiResponse<UserInfoPageResp>>


    companion object {
        lateinit var DEFAULT: RelationshipApi
        suspend fun getInstance(): RelationshipApi {
            // Only a call that finds DEFAULT unassigned builds the proxy; later calls return the
            // stored instance without touching the host.
            if (!::DEFAULT.isInitialized) {
                val host = ApiHosts.DEFAULT_HOST
                while (!host.isReady()) {
                    delay(50)
                }
                DEFAULT = host.retrofit().create(RelationshipApi::class.java)
            }
            return DEFAULT
        }
    }
}
