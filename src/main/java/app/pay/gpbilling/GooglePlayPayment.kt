/*
 * Runs a Google Play purchase for an order and has the server verify it before reporting success.
 * submitOrder starts GPBilling.buy on the top activity and hands the outcome to awaitPurchase.
 * That function forwards a buy failure, or sends the purchase's original JSON and signature to
 * verifyGooglePay through callApiResult. submitOrder then turns the verified response into
 * Success, an ErrorCodeException, or Cancelled when no result came back.
 */
package app.pay.gpbilling

import app.parcel.fail
import android.app.Activity
import app.im.sdk.result.Cancelled
import app.navigation.Navigator
import app.parcel.Result
import app.api.payment.GooglePayResp
import app.api.payment.PaymentApi
import app.im.sdk.result.Either
import app.parcel.ParcelableString
import app.util.callApiResult
import payment.api.OrderService
import com.blankj.utilcode.util.ActivityUtils

class GooglePlayPayment(private val onPurchased: (orderSn: String, skuId: String, title: String) -> Unit) :
    OrderService {

    override suspend fun submitOrder(
        payType: String,
        skuId: String,
        title: String,
        orderSn: String,
        sid: String,
        checkoutUrl: String,
        navigator: Navigator?
    ): Result<Any?> {
        // The billing flow is launched on whichever activity is currently in front, not on one
        // passed in by the caller.
        val activity: Activity = ActivityUtils.getTopActivity()

        // A null from awaitPurchase, which can only come from callApiResult, is reported as
        // Cancelled by the elvis at the end.
        return awaitPurchase(orderSn, GPBilling.buy(activity, skuId, orderSn))
            ?.let { result ->
                when (result) {
                    is Result.Failure -> result
                    is Result.Success -> result.value.run {
                        // The return below leaves submitOrder itself, which works because let and
                        // run are inline.
                        if (success) {
                            // only a first-time purchase is reported
                            if (repeat == false)
                                // A null repeat does not reach this call, since only an explicit
                                // false passes the check.
                                onPurchased(orderSn, skuId, title)
                        } else {
                            // The server did not confirm the purchase: submitOrder fails with the error
                            // code.
                            return fail(ErrorCodeException(6, "Query order failed"))
                        }

                        // The verified GooglePayResp itself becomes the success value.
                        Result.Success(this)
                    }
                }
            } ?: fail(Cancelled())
    }
}

/** Verifies a finished Google Play purchase with the server; a failed buy passes on as a Failure. */
internal suspend fun awaitPurchase(orderSn: String, payResult: Either<ParcelableString, GPBPayResult>): Result<GooglePayResp>? {
    if (payResult.isLeft()) return fail(payResult.left)
    // right is read only after the Left case has returned above.
    val purchase = payResult.right.purchase
    return callApiResult { sid ->
        PaymentApi.getInstance().verifyGooglePay(sid, orderSn, purchase.originalJson, purchase.signature)
    }
}
