package app.location

import android.util.Log
import com.blankj.utilcode.util.PermissionUtils

/** Logs the outcome of a location permission request. */
class PermissionCallback : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        Log.i("LOCATION", "location permission granted")
    }

    override fun onDenied() {
        Log.i("LOCATION", "location permission denied")
    }
}
