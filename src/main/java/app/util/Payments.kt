package app.util

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.login.LoginManager
import com.cysatix.live.R
import kotlinx.coroutines.launch

/** After a paid order: tells the user and reloads the coins and VIP state from the server. */
fun handlePaymentSuccess(activity: Activity) {
    ToastHelper.show(R.string.payment_success)
    (activity as? ComponentActivity)?.lifecycleScope?.launch {
        refreshPaymentState(activity)
    }
}

/** Reloads the coins and VIP state from the server, e.g. while a web payment is still pending. */
suspend fun refreshPaymentState(activity: Activity) {
    LoginManager.getInstance(activity).refreshProps()
}
