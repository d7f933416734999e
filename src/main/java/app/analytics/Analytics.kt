/*
 * Collects analytics events and sends them out in two ways. track builds a parameter map
 * synchronously and passes it to every registered Tracker. realtimeEvent suspends until a user id
 * is available, adds device and advertising details, serialises the map to JSON and posts it
 * through ReportApi. Both paths do nothing until provider has been assigned and enabled is true.
 * Both also read uuid, so app and uuid must be assigned before enabled is turned on.
 */
package app.analytics

import android.content.Context
import android.os.Build
import android.util.Log
import app.core.client.ClientInfoHolder
import app.im.sdk.common.base.AppContext
import app.network.executeRequest
import pub.fury.uuid.AnalyticsHolder
import pub.fury.uuid.AnalyticsInfo
import app.uuid.UuidCallback
import app.uuid.fetchAdvertisingInfo
import com.blankj.utilcode.util.GsonUtils
import github.nisrulz.easydeviceinfo.base.EasyDeviceMod
import github.nisrulz.easydeviceinfo.base.EasyIdMod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 分析
 */
object Analytics {
    /**
     * Receivers of track; an event reaches only the Trackers added to this set.
     */
    val listeners: MutableSet<Tracker> by lazy { mutableSetOf<Tracker>() }
    lateinit var app: AppContext
    lateinit var uuid: String
    lateinit var provider: Identity
    /**
     * False by default, so no event is built or sent until it is set.
     */
    var enabled = false

    fun track(event: String, block: (MutableMap<String, Any>.() -> Unit)?) {
        if (::provider.isInitialized && enabled) {
            val params = mutableMapOf<String, Any>()
            // The caller's block runs first, so any fixed key below that it also sets is
            // overwritten.
            if (block != null) {
                params.block()
            }
            params["userId"] = provider.userId.toString()
            params["clientId"] = ClientInfoHolder.client?.id ?: ""
            params["clientVersion"] = ClientInfoHolder.client?.version ?: ""
            params["uuid"] = uuid
            params["ctime"] = System.currentTimeMillis()
            params["isVip"] = provider.isVip
            listeners.forEach {
                it.track(event, params)
            }
        }
    }

    suspend fun realtimeEvent(
        eventName: String,
        block: (MutableMap<String, Any>.() -> Unit)?
    ) {
        if (!::provider.isInitialized || !enabled) {
            return
        }
        var userId: Long? = 0L
        var i = 0
        // Polls the provider up to 1001 times at 100 ms, about 100 seconds in all, logging on
        // every 50th try (about every 5 s); if the id is still null afterwards, the report goes
        // out with user id 0.
        while (i <= 1000) {
            userId = provider.userId
            if (userId != null) {
                break
            } else if (i % 50 == 0) {
                Log.v("", "realtimeEvent wait user id initialization complete")
            }
            delay(100)
            i++
        }

        val params = mutableMapOf<String, Any>().apply {
            if (block != null) {
                this.block()
            }
        }
        // These keys are set after the caller's block, so they replace any same-named values it
        // supplied.
        params["ctime"] = System.currentTimeMillis()
        params["uuid"] = uuid
        params["googleAdId"] = advertisingInfo(app).adId
        params["googleAdIdTrack"] = advertisingInfo(app).adIdTrack

        params["androidId"] = EasyIdMod(app).androidID
        val deviceMod = EasyDeviceMod(app)

        params["codeName"] = deviceMod.buildVersionCodename
        params["sdkVersion"] = Build.VERSION.SDK_INT
        params["brand"] = deviceMod.buildBrand
        params["device"] = deviceMod.device
        params["model"] = deviceMod.model
        params["manufacturer"] = deviceMod.manufacturer
        val gson = GsonUtils.getGson()
        val data = gson.toJson(params)
        // The point name gets a "client_" prefix, so event "login" is reported as "client_login".
        executeRequest(null) {
            ReportApi.getApi().reportEvent(
                pointName = "client_$eventName",
                userId = userId ?: 0L,
                data = data
            )
        }
    }

    // Cached advertising info, otherwise fetched in the background and awaited
    private suspend fun advertisingInfo(context: Context): AnalyticsInfo =
        AnalyticsHolder.info ?: suspendCancellableCoroutine { continuation ->
            val callback = UuidCallback(continuation)
            // The fetch runs in GlobalScope on Dispatchers.Default, outside the calling coroutine;
            // UuidCallback is given the continuation, so the fetch result resumes advertisingInfo.
            GlobalScope.launch(Dispatchers.Default + Job()) {
                fetchAdvertisingInfo(context, callback)
            }
        }


}
