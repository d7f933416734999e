/*
 * Creates an order on the server for a chosen product, then hands it to a payment service picked
 * by payment type, and tracks analytics before and after payment. Control runs in a straight line:
 * it checks the context and payment info, gets a session id from the shared LoginManager, runs
 * CreateOrderCoroutine, checks the returned order, resolves the service through two LazyCaches
 * maps and submits the order. A null result means the user cancelled or no service could be found.
 * Failure carries errors, and Success wraps the service's success value.
 */
package app.payment

import app.util.CoroutineUtils
import android.content.Context
import android.util.Log
import app.analytics.Analytics
import app.api.payment.OrderInfo
import app.im.sdk.result.Cancelled
import app.im.sdk.result.Either
import app.im.sdk.result.Failure
import app.im.sdk.result.SessionError
import app.im.sdk.result.Success
import app.login.LoginManager
import app.navigation.Navigator
import app.parcel.ParcelableString
import kotlinx.coroutines.CoroutineScope
import payment.api.LazyCaches
import payment.api.ErrorMessageHolder

internal class BuyProductContinuation(
    private val context: Context?,
    private val product: ChargeResult,
    private val reason: ChargeEntry,
    private val navigator: Navigator?,
) : CancellableContinuation<Either<*, *>> {

    override suspend fun invoke(scope: CoroutineScope): Either<*, *>? {
        if (context == null) {
            return Failure(ParcelableString("context == null"))
        }
        val paymentSn = product.paymentInfo.sn
            ?: return Failure(ParcelableString("payment sn == null"))
        val payType = product.paymentInfo.type
            ?: return Failure(ParcelableString("payment type == null"))
        val productSn = product.sn
        // The shared LoginManager is created here only when none exists yet, so that the session
        // lookup below has an instance to ask.
        if (LoginManager.instance == null) {
            LoginManager.instance = LoginManager(context, null)
        }
        val sid = LoginManager.instance?.getSid()
            ?: return Failure(SessionError("sid == null"))
        val either = CoroutineUtils.executeRequest(
            config = null, context = null,
            continuation = CreateOrderCoroutine(sid, productSn, paymentSn, reason.name)
        )
        // A failed order request returns before any analytics event is sent, and its left value is
        // passed on inside Failure.
        if (either.isLeft()) {
            return Failure(either.left)
        }
        val orderInfo = either.right as OrderInfo?
        val orderSn = orderInfo?.orderSN
        val amount = orderInfo?.amount
        // Both values are required because the amount is passed to submitOrder and to the revenue
        // event.
        if (orderSn == null || amount == null) {
            return Failure(ParcelableString("Order info error"))
        }
        val productType = PaymentManager.getProductTypeBySn(productSn)
        Log.e("price", productType.toString())
        Analytics.track(
            "create_order", PurchaseEventParams(
                productType,
                productSn,
                orderSn,
                paymentSn,
                reason.name,
            )
        )

        // The service is looked up in the pending cache first. On a miss, the provider from the
        // completed cache builds it and it is stored back, so later calls with the same payType
        // reuse it. A missing provider or service returns null, just like a cancellation, not a
        // Failure.
        var service = LazyCaches.pendingCache.value[payType]
        if (service == null) {
            val provider = LazyCaches.completedCache.value[payType]
            if (provider == null) {
                return null
            }
            service = provider.getService() ?: return null
            LazyCaches.pendingCache.value[payType] = service
        }
        val result = service.submitOrder(
            paymentSn,
            productSn,
            amount,
            orderSn,
            sid,
            product.paymentInfo.uid ?: "",
            navigator,
        ) ?: return null

        val (failure, success) = result.toPair()
        if (failure != null) {
            // Cancelled becomes null, so callers handle it the same way as an aborted purchase.
            // Any other failure is wrapped.
            return if (failure is Cancelled) {
                null
            } else {
                Failure(failure)
            }
        }

        // When snTypeChecker accepts the product sn, the event is "af_subscribe"; otherwise it is
        // "af_purchase".
        val eventName = if (ErrorMessageHolder.snTypeChecker(productSn)) {
            "af_subscribe"
        } else {
            "af_purchase"
        }
        Analytics.track(
            eventName, PurchaseRevenueParams(
                amount, productSn,
                orderSn, paymentSn
            )
        )
        return Success(success)
    }
}
