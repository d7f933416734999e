/*
 * Starts a purchase chosen by the item's type. Type 1 runs a VIP charge continuation and type 2
 * charges coins for the item's amount. Type 3 hands the purchase to BuyPermissionCoroutine using
 * the item's sn and num. When the style is CONTACT, type 3 first waits for a coin-cost dialog to
 * be confirmed. Any other type yields null.
 */
package app.payment

import android.content.Context
import app.api.user.NecessaryInfo
import app.im.sdk.result.Either
import app.im.sdk.result.Failure
import app.navigation.Navigator
import app.util.CoroutineUtils
import com.cysatix.live.R
import kotlinx.coroutines.CoroutineScope

class BuyNecessaryCoroutine(
    private val item: NecessaryInfo,
    private val context: Context,
    private val repository: Navigator?,
    private val onCancel: () -> Unit,
    private val source: ChargeStyle,
    private val mode: ChargeEntry,
    private val duration: Long,
    private val onConfirm: (suspend (context: Context) -> ChargeCoinsResult?)?,
    private val onResult: ((Int) -> Unit)?
) : app.core.BaseCoroutine() {
    /**
     * Holds the answer from the cost dialog; only the CONTACT branch of type 3 sets it.
     */
    private var confirmed: Boolean = false
    override suspend fun invoke(scope: CoroutineScope): Either<*, *>? {
        when (item.type) {
            // onCancel is passed to the continuation as its last argument.
            1 -> return CoroutineUtils.runInScope(
                ChargeVipContinuation(
                    context,
                    repository,
                    source,
                    mode,
                    false,
                    onCancel
                )
            )
            2 -> return CoroutineUtils.runInScope {
                // onCancel is passed here as the success callback.
                PaymentManager.chargeCoins(
                    context,
                    repository, item.num, source, mode, onSuccess = onCancel
                )
            }
            3 -> {
                if (source == ChargeStyle.CONTACT) {
                    // The CONTACT path needs the navigator to show its dialog, so without one it
                    // stops with null before any purchase starts.
                    if (repository == null) return null
                    // This local shadows the item field, so the code below reaches the field as
                    // this.item.
                    val item = CoinsCostDialog.companion.newInstanceWithCost(
                        "One private contact",
                        item.num.toInt(),
                        R.drawable.ic_view_contact
                    )
                    // A null dialog result also returns null, so a dismissed dialog is treated
                    // like a refusal.
                    this.confirmed =
                        repository.showDialogAwait<Boolean>(item)
                            ?: return null
                    if (!this.confirmed) return null
                    // The ChargeStyle value goes into the parameter named mode and the ChargeEntry
                    // value into source, because the two classes name them the other way round;
                    // duration becomes the timestamp.
                    return CoroutineUtils.runInScope(
                        BuyPermissionCoroutine(
                            context,
                            duration,
                            this.item.sn,
                            this.item.num,
                            onConfirm,
                            repository,
                            source,
                            mode,
                            onCancel,
                            onResult
                        )
                    )
                } else {
                    // Same call as the confirmed CONTACT branch, but made without any dialog.
                    return CoroutineUtils.runInScope(
                        BuyPermissionCoroutine(
                            context,
                            duration,
                            this.item.sn,
                            this.item.num,
                            onConfirm,
                            repository,
                            source,
                            mode,
                            onCancel,
                            onResult
                        )
                    )
                }
            }
        }
        // Reached only by types other than 1, 2 and 3.
        return null
    }
}
