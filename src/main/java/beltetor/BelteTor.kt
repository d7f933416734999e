/*
 * Runs a payment through a checkout web page as an OrderService: submitOrder delegates to
 * handlePay, which calls the injected checkout function, shows the returned URL in a
 * DanaCheckoutFragment dialog and maps the page's result code to a Result. A missing navigator, a
 * dismissed dialog and cancel codes all become fail(Cancelled()). Only code 1 with a passing
 * checkPayment yields Success, after which submitOrder calls onPayResult.
 */
package beltetor

import android.os.Bundle
import app.im.sdk.result.Cancelled
import app.im.sdk.result.PayException
import app.navigation.NavigationActivity
import app.navigation.Navigator
import app.navigation.showDialogAwait
import app.parcel.ParcelableString
import app.parcel.coroutineResult
import app.parcel.fail
import app.web.jsbridge.PayJsHandler.PayResult
import payment.api.OrderService

class BelteTor(
    private val navigatorActivity: NavigationActivity,
    private val checkPayment: suspend (Navigator, String, String) -> Boolean,
    private val fallbackAction: (suspend (NavigationActivity) -> Unit)?,
    private val onPayResult: ((payKey:String, order_sn: String,created_at:String) -> Unit)?,
    private val checkout: suspend (sid: String, orderSn: String) -> app.parcel.Result<DanaCheckOutResp>
) : OrderService {

    override suspend fun submitOrder(
        payKey: String,
        sn: String,
        amount: String,
        orderSn: String,
        created_at:String,
        userId: String,
        navigator: Navigator?
    ): app.parcel.Result<Any?> {
        // Null from handlePay is mapped to a cancellation so callers always get a Result.
        val result = handlePay(
            count = created_at,
            sid = orderSn,
            navigator = navigator,
            orderSn = userId
        ) ?: return fail(Cancelled())
        if (result is app.parcel.Result.Success){
            onPayResult?.invoke(orderSn, sn, amount)
        }
        return result
    }

    suspend fun handlePay(
        count: String,
        sid: String,
        navigator: Navigator?,
        orderSn: String,
    ): app.parcel.Result<Any?>? {
        // A checkout error is returned unchanged; a response without a url fails with a fixed
        // message before any dialog opens.
        val (error, resp) = checkout(
            sid,
            orderSn
        ).coroutineResult()
        if (error != null)
            return fail(error)
        val url = resp?.url
        if (url.isNullOrEmpty())
            return fail(ParcelableString("Dana pay checkout failed"))
        if (navigator == null)
            return fail(Cancelled())
        // Suspends until the dialog hands back a PayResult; closing it without one counts as
        // cancel.
        val result = navigator.showDialogAwait<PayResult>(
            DanaCheckoutFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putString("url", url)
                    putString("title", null)
                }
            }
        ) as PayResult? ?: return fail(Cancelled())
        // Result codes reported by the checkout page
        return when (result.code) {
            0 -> fail(Cancelled())
            // Success is confirmed through checkPayment on the activity's navigator, not the
            // passed one; false counts as cancel.
            1 -> {
                if (checkPayment(navigatorActivity.navigator, count, sid))
                    app.parcel.Result.Success(null)
                else fail(Cancelled())
            }
            2 -> fail(ParcelableString("Payment failed"))
            // The optional fallback runs on the activity, yet the result is still cancel.
            3 -> {
                fallbackAction?.invoke(navigatorActivity)
                fail(Cancelled())
            }
            else -> fail(PayException(RuntimeException("unknown js pay result code: ${result.code}")))
        }
    }
}
