package app.payment

import android.content.Context
import app.api.payment.PaymentApi
import app.im.sdk.result.Either
import app.im.sdk.result.Failure
import app.im.sdk.result.Success
import app.navigation.Navigator
import app.resources.AppDispatchers
import app.util.CoroutineUtils
import app.session.SessionHolder

/**
 * Checks payment permission for an order. When the check reports a necessary item, that item is
 * bought first, and after a successful purchase the whole check runs again with the same
 * arguments. This repeats until no necessary item is reported.
 */
suspend fun PermissionCheckCoroutine(
    timeout: Long,
    orderId: String,
    context: Context,
    hostListener: Navigator?,
    originStyle: ChargeStyle,
    chargeType: ChargeEntry,
    payResultCall: suspend (Any?) -> Unit,
    createOrderFailCall: (Throwable?) -> Unit,
    tryAgainCall: Function0<Unit>?,
): Either<Boolean, Failure>? {
    CoroutineUtils.prepare(SessionHolder.current())
    val (err, pass) = CoroutineUtils.withUserId(AppDispatchers.IO) { userId ->
        PaymentApi.instance().checkPermission(userId, timeout, orderId)
    }.toPair()
    if (err != null) return Failure(err)
    // A result with neither an error nor a pass value gives null to the caller.
    if (pass == null) return null
    val necessary = pass.necessary

    if (necessary != null) {
        // The same timeout is also used as the purchase retry interval. A null purchase result is
        // passed on as null.
        return buyNecessary(
            necessaryItem = necessary,
            context = context,
            parent = hostListener,
            tryAgainCall = tryAgainCall,
            originStyle = originStyle,
            chargeType = chargeType,
            retryInterval = timeout,
            payResultCall = payResultCall,
            createOrderFailCall = createOrderFailCall
        )?.let { either ->
            if (either.isLeft) {
                // The left side of the purchase result carries the failure.
                Failure(either.left)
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
        return Success(pass.permitted)
    }
}
