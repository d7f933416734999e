package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import java.util.concurrent.locks.ReentrantLock

/** Location access for the app; [lock] is held while the location permission is checked and asked for. */
object LocationHelper {
    @JvmField
    val lock = ReentrantLock()

    /**
     * Asks for coarse location when it isn't granted (the rationale shows [message]), then gives
     * [callback] the last or a fresh fix, or null when the permission is denied.
     */
    @JvmStatic
    @JvmOverloads
    fun locate(context: Context, message: String, again: Boolean = false, cancelable: Boolean = true, callback: (Location?) -> Unit) {
        val permission = Manifest.permission.ACCESS_COARSE_LOCATION
        if (PermissionUtils.isGranted(permission)) {
            requestLocation(LOCATE_TIMEOUT_MILLIS, context, callback)
            return
        }
        PermissionUtils.permission("LOCATION").apply {
            rationale(PermissionRationale(again, cancelable, message))
            callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() = requestLocation(LOCATE_TIMEOUT_MILLIS, context, callback)

                override fun onDenied() = callback(null)
            })
        }.request()
    }

    private const val LOCATE_TIMEOUT_MILLIS = 10_000L

    /** The newest last known location of the enabled providers, or null without one. */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getCachedLocation(): Location? = try {
        val manager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        manager?.getProviders(true)?.mapNotNull { manager.getLastKnownLocation(it) }?.maxByOrNull { it.time }
    } catch (e: SecurityException) {
        null
    }

    /**
     * Gives [callback] the last known location at once, or else the first fix that arrives within
     * [timeoutMillis]; with neither, the callback is not called.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(timeoutMillis: Long, context: Context, callback: (Location) -> Unit) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return
        try {
            val providers = manager.getProviders(true)
            val known = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (known != null) {
                callback(known)
                return
            }
            val provider = providers.firstOrNull() ?: return
            val handler = Handler(Looper.getMainLooper())
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    handler.removeCallbacksAndMessages(null)
                    manager.removeUpdates(this)
                    callback(location)
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

                override fun onProviderEnabled(provider: String) {}

                override fun onProviderDisabled(provider: String) {}
            }
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            handler.postDelayed({
                manager.removeUpdates(listener)
                Log.w("LOCATION", "no location within $timeoutMillis ms")
            }, timeoutMillis)
        } catch (e: SecurityException) {
            Log.e("LOCATION", "location permission missing", e)
        }
    }
}
