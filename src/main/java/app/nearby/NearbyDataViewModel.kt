/*
 * Holds state for a nearby-users screen: a backing user list, LiveData for display, a mutex for
 * serializing loads, and sid and location strings. It also declares a Retrofit form POST to
 * sns/nearby, whose service is built lazily once the API hosts are ready, and the Parcelable
 * response wrapper.
 */
package app.nearby

import app.core.platform.network.ApiResponse
import app.core.platform.network.ApiHosts
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.user.UserInfo
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class NearbyDataViewModel : ViewModel() {
    val users = mutableListOf<UserInfo>()
    val usersLive = MutableLiveData<List<UserInfo>>()
    val mutex = Mutex()
    var userSid: String? = null
    var location: String? = null

    interface NearbyApi {
        @FormUrlEncoded
        @POST("sns/nearby")
        fun fetchNearby(
            @Field("sid") sid: String,
            @Field("latitude") latitude: String,
            @Field("longitude") longitude: String,
            @Field("distance") distance: String
        ): Call<ApiResponse<UserListResp>>

        companion object NearbyApiCompanion {
            // Set only by fetchApi, so reading it before the first fetchApi call throws
            // UninitializedPropertyAccessException.
            lateinit var DEFAULT: NearbyApi

            suspend fun fetchApi(): NearbyApi {
                if (!::DEFAULT.isInitialized) {
                    val apiHosts = ApiHosts.getDefault()
                    // Wait until the API hosts are ready before creating the service
                    while (!apiHosts.isReady()) {
                        delay(50)
                    }
                    DEFAULT = apiHosts.retrofit().create(NearbyApi::class.java)
                }
                return DEFAULT
            }
        }
    }

    @Parcelize
    data class UserListResp(
        @SerializedName("user_list")
        val userInfoList: List<UserInfo>? = null
    ) : Parcelable
}
