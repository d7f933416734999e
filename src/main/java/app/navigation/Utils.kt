package app.navigation

import androidx.appcompat.app.AlertDialog
import app.im.sdk.result.ErrorResult
import app.parcel.ParcelableString
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException

/**
 * Asks whether to try a failed step again: true for retry, false for exit (which also ends the app).
 */
suspend fun NavigationActivity.showConfirmDialog(titleMessage: String): Boolean =
    suspendCancellableCoroutine { callback ->
        val dialog = AlertDialog.Builder(this)
            .setTitle(StringRes.connection_failure_title)
            .setMessage(titleMessage)
            .setCancelable(false)
            .setPositiveButton(StringRes.retry_on_failure, AcceptClickListener(callback, this, titleMessage))
            .setNegativeButton(StringRes.exit_on_failure, DeclineClickListener(callback, this, titleMessage))
            .show()
        callback.invokeOnCancellation { DismissDialogFunction(dialog).invoke(it) }
    }

/**
 * The network-failure prompt: true for retry, false after opening the wireless settings.
 */
suspend fun NavigationActivity.awaitBoolean(action: String): Boolean =
    suspendCancellableCoroutine { callback ->
        val failureDialog = AlertDialog.Builder(this)
            .setTitle(StringRes.network_unavailable)
            .setMessage(action)
            .setCancelable(false)
            .setPositiveButton(StringRes.retry_on_failure, ConfirmClickListener(callback, this, action))
            .setNegativeButton(StringRes.settings_on_network_failure, WirelessSettingsListener(callback, this, action))
            .show()
        callback.invokeOnCancellation { DismissDialogLambda(failureDialog).invoke(it) }
    }

/**
 * Shows the prompt that fits a failed step (the network one when the device or the server can't be
 * reached) and tells whether the user wants to try again.
 */
suspend fun NavigationActivity.handleFailure(error: ParcelableString?): Boolean =
    if (!NetworkUtils.isConnected() || (error as? ErrorResult)?.error is IOException) {
        awaitBoolean(getString(StringRes.check_network_settings))
    } else {
        showConfirmDialog(error?.value ?: getString(StringRes.common_server_failure_msg))
    }
