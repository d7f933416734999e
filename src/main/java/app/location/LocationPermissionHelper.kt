/*
 * Asks the hosting fragment for a set of permissions and reports the outcome through the two
 * callbacks. If every permission is already held, onGrant runs at once. Otherwise, when the system
 * wants a rationale, a dialog comes first: OK sends the request and Cancel runs onDenied; without
 * a rationale the request goes straight out. The answer comes back only when the fragment forwards
 * its onRequestPermissionsResult to this helper.
 */
package app.location

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks [fragment]'s host for [permissions] under [requestCode], explaining why with [rationale]
 * when the system says so; [onGrant] runs once all are granted, [onDenied] otherwise.
 */
class LocationPermissionHelper(
    private val fragment: Fragment,
    private val context: Context,
    private val rationale: String,
    private val permissions: List<String>,
    private val onGrant: () -> Unit,
    private val onDenied: () -> Unit,
    private val requestCode: Int = 10003
) {
    private fun isGranted(): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Same flow as requestPermission.
     */
    fun checkPermissions() = requestPermission()

    fun requestPermission() {
        if (isGranted()) {
            onGrant()
            return
        }
        // One permission that needs a rationale is enough to show the dialog for the whole list.
        if (permissions.any { fragment.shouldShowRequestPermissionRationale(it) }) {
            AlertDialog.Builder(context)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    fragment.requestPermissions(permissions.toTypedArray(), requestCode)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> onDenied() }
                .show()
        } else {
            fragment.requestPermissions(permissions.toTypedArray(), requestCode)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != this.requestCode) {
            return
        }
        // An empty grant array counts as denied; all on an empty array would be true, so the
        // isNotEmpty check is what turns it into denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onGrant()
        } else {
            onDenied()
        }
    }
}
