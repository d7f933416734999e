package app.config

import payment.api.ErrorMessageHolder
import android.app.Activity
import android.content.Context
import android.util.Log
import app.im.sdk.result.ApiFailure
import app.core.platform.network.SessionState
import app.util.CODE_SESSION_INVALID
import app.core.platform.network.ApiHosts
import app.core.platform.network.ApiResponse
import app.im.sdk.result.Either
import app.parcel.ParcelableString
import app.navigation.NavigationActivity
import app.navigation.handleFailure
import app.util.runAsync
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object ConfigManager {
    var userConfig: PaymentResponse? = null
    var configApi: Permissions? = null
    var configSource: OfficialInfo? = null
    var configFlags: ChatRepository? = null

    /**
     * On success each non-null section replaces its stored value, and null sections keep the
     * earlier value. The result is returned unchanged either way.
     */
    suspend fun init(sid: String): Either<ParcelableString, AppConfig> {
        val result = runAsync {
            ConfigApi.getDefault().fetchGlobalConfig(sid)
        }
        if (result.isLeft) {
            // A failure is only logged, and the caller still receives the Left.
            Log.i("ConfigManager", result.left!!.value.toString())
        }
        if (result.isRight) {
            val config = result.right
            if (null != config?.shop) {
                userConfig = config.shop
                // VIP plans (vip and renew specs) are subscriptions; other products are one-off.
                ErrorMessageHolder.validator = { sn -> config.shop.paymentGroup?.let { (it.vipSpecs.orEmpty() + it.renewSpecs.orEmpty()).any { spec -> spec?.sn == sn } } == true }
                Log.i("ConfigManager", config.shop.toString())
            }
            if (null != config?.permissions) {
                configApi = config.permissions
            }
            if (null != config?.official) {
                configSource = config.official
            }
            if (null != config?.extraInfo) {
                configFlags = config.extraInfo
            }
            remoteConfig = config?.remoteConfig
            AppConfig2.upgradeInfo = config?.upgradeInfo
        }
        return result
    }

    /**
     * Loads the config in the background once a session exists and none is loaded yet (the login
     * listener calls it; the start route's [preload] loads it when the app starts with a session).
     */
    @JvmStatic
    fun initOnLogin() {
        if (configApi != null) {
            return
        }
        GlobalScope.launch {
            val sid = SessionState.sid()
            if (!sid.isNullOrEmpty()) {
                init(sid)
            }
        }
    }

    var fallbackTask: (() -> Unit)? = null
    var remoteConfig: RemoteConfig? = null
    var sessionRejected: Boolean = false
    /** Why the last [preload] failed, if it did. */
    var preloadFailure: ParcelableString? = null

    /**
     * Loads the config before routing. Without a session there is nothing to load; a session the
     * server rejects is noted for routing (it goes to registration). Any other failure is false.
     */
    suspend fun preload(context: Context): Boolean {
        val sid = SessionState.sid()
        if (sid.isNullOrEmpty()) {
            return true
        }
        val result = init(sid)
        val failure = if (result.isLeft) result.left else null
        preloadFailure = failure
        sessionRejected = failure is ApiFailure && failure.code == CODE_SESSION_INVALID
        return result.isRight || sessionRejected
    }

    interface ConfigApi {
        /**
         * sid goes as a form field in a POST to config/global on the default host.
         */
        @FormUrlEncoded
        @POST("config/global")
        fun fetchGlobalConfig(@Field("sid") sid: String): Call<ApiResponse<AppConfig>>

        companion object {
            lateinit var DEFAULT: ConfigApi

            suspend fun getDefault(): ConfigApi {
                // Polling only happens until DEFAULT is first assigned, and later calls return it
                // directly.
                if (!this::DEFAULT.isInitialized) {
                    val host = ApiHosts.defaultHost
                    // Wait until the host is ready before creating the API
                    while (!host.isReady()) {
                        // Checks every 50 ms and suspends the caller until the host reports ready,
                        // with no upper limit.
                        delay(50)
                    }
                    DEFAULT = host.retrofit().create(ConfigApi::class.java)
                }
                return DEFAULT
            }
        }
    }
}

/** The remote settings that config/global carries: [mode] 1 offers an upgrade, 2 forces it. */
data class RemoteConfig(
    @SerializedName("mode") val mode: Int,
    @SerializedName("version") val version: String?,
)

var app.im.base.config.AppConfig.fallbackTask: (() -> Unit)?
    get() = ConfigManager.fallbackTask
    set(value) {
        ConfigManager.fallbackTask = value
    }

val app.im.base.config.AppConfig.remoteConfig: RemoteConfig?
    get() = ConfigManager.remoteConfig

/** Loads the config; on a failure the user picks retry (load again) or not (false: stay on the splash). */
suspend fun app.im.base.config.AppConfig.preload(activity: Activity): Boolean {
    while (!ConfigManager.preload(activity)) {
        if (!(activity as NavigationActivity).handleFailure(ConfigManager.preloadFailure)) return false
    }
    return true
}
