/*
 * Checks whether the current user holds the permission tied to an order. When the server reports
 * something that still has to be bought, it runs that purchase and then checks again. The check
 * runs on the IO dispatcher. A successful purchase leads to a recursive call with the same
 * arguments, so the loop ends only on a failure, a null result or a response without
 * necessaryInfo.
 */
package app.payment

import android.content.Context
import app.api.payment.PaymentApi
import app.im.sdk.result.Either
import app.im.sdk.result.Failure
import app.im.sdk.result.Success
import app.navigation.Navigator
import app.parcel.ParcelableString
import app.util.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

suspend fun PermissionCheckCoroutine(
    timeout: Long,
    orderId: String,
    context: Context,
    hostListener: Navigator?,
    originStyle: ChargeStyle,
    chargeType: ChargeEntry = originStyle.toEntry(),
    payResultCall: (suspend (Context) -> ChargeCoinsResult?)? = null,
    createOrderFailCall: ((Int) -> Unit)? = null,
    tryAgainCall: Function0<Unit>? = null,
): Either<ParcelableString, Boolean>? {
    // The result is split into an error and a value, and an error takes precedence over any value.
    val (err, pass) = CoroutineUtils.withUserId(Dispatchers.IO) { userId ->
        PaymentApi.getInstance().checkPermission(userId, timeout, orderId)
    }.toPair()
    if (err != null) return Failure(err)
    // No error and no value gives null, which account treats as not permitted.
    if (pass == null) return null
    val necessary = pass.necessaryInfo

    if (necessary != null) {
        // coroutineScope makes the purchase run as a child of this call, so this function does not
        // return before the purchase flow has finished.
        return coroutineScope {
            BuyNecessaryCoroutine(
                item = necessary,
                context = context,
                repository = hostListener,
                onCancel = tryAgainCall ?: {},
                source = originStyle,
                mode = chargeType,
                duration = timeout,
                onConfirm = payResultCall,
                onResult = createOrderFailCall
            ).invoke(this)
        }?.let { either ->
            if (either.isLeft) {
                Failure(either.left as ParcelableString)
            } else {
                // the purchase went through, check the permission again
                PermissionCheckCoroutine(
                    timeout,
                    orderId,
                    context,
                    hostListener,
                    originStyle,
                    chargeType,
                    payResultCall,
                    createOrderFailCall,
                    tryAgainCall
                )
            }
        }
    } else {
        // necessary is null in this branch, so the result is always Success(true).
        return Success(necessary == null)
    }
}

/** Runs [block] when the permission result is a success with the value true. */
inline fun Either<*, *>?.account(block: () -> Unit) {
    // A null result, a failure or any right value other than true skips block.
    if (this != null && isRight() && right == true) {
        block()
    }
}
