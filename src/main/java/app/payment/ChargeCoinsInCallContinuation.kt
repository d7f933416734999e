/*
 * Runs the coin top-up flow during a call. It shows RechargeCoinsInCallDialog, waits for the
 * user's choice and then lets PaymentManager buy the product and refresh props. Every way out ends
 * in a Result<Boolean>. Cancelled failures cover an already open coin dialog, a missing navigator
 * and a dialog closed without a choice.
 */
package app.payment

import app.util.CoroutineUtils
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.coins.ChargeCoinsDialog
import app.coins.RechargeCoinsInCallDialog
import app.im.sdk.result.Cancelled
import app.navigation.Navigator
import app.parcel.ParcelableString
import app.parcel.Result
import kotlinx.coroutines.CoroutineScope

class ChargeCoinsInCallContinuation(
    private val navigator: Navigator?,
    private val minutes: Int,
    private val context: Context,
    private val onSuccess: () -> Unit,
) : CancellableContinuation<Result<Boolean>> {
    override suspend fun invoke(scope: CoroutineScope): Result<Boolean>? {
        // When a ChargeCoinsDialog is already on top, the result is Cancelled, so no second
        // recharge dialog is stacked over it.
        if (navigator != null && navigator.findTopFragment() is ChargeCoinsDialog) {
            return CoroutineUtils.failureOf(Cancelled())
        }
        val reason = ChargeEntry.CALL
        val chargeCoinsResult = navigator?.let { nav ->
            val dialog = RechargeCoinsInCallDialog()
            (dialog.arguments ?: Bundle()).apply {
                putInt("minutes", minutes)
                putInt("coins", 0)
                putString("style", "CALL")
                putString("reason", reason.name)
            }.also {
                dialog.arguments = it
            }
            nav.showDialogAwait<ChargeCoinsResult>(dialog)
        } ?: run {
            Log.i("PaymentManager", "User canceled")
            return CoroutineUtils.failureOf(Cancelled())
        }
        val result =
            CoroutineUtils.runScoped {
                PaymentManager.buyProductRefreshProps(
                    context,
                    navigator,
                    chargeCoinsResult,
                    reason,
                    onSuccess,
                )
            }
                ?: return CoroutineUtils.failureOf(Cancelled())
        // A successful refresh yields Success(true). The refreshed value itself is not returned.
        return result.fold(
            { CoroutineUtils.failureOf(it) },
            { Result.Success(true) },
        )
    }
}
