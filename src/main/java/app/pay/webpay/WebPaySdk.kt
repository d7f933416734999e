/*
 * Runs a web-page payment. It validates the inputs, asks orderQuery for a payment page URL, and
 * shows that page in a WebDialogFragment through the navigator. It then waits for the page's
 * PayJsHandler result code. Code 1 counts as Success only when payCheck confirms the order, and
 * onResult hears only about successes. Every null along the way becomes a Cancelled failure.
 */
package app.pay.webpay

import app.parcel.fail
import android.os.Bundle
import android.util.Log
import app.im.sdk.result.Cancelled
import app.im.sdk.result.PayException
import app.navigation.Navigator
import app.parcel.ParcelableString
import app.parcel.Result
import payment.api.OrderService
import app.web.jsbridge.PayJsHandler
import app.web.jsbridge.WebDialogFragment
import beltetor.DanaCheckOutResp

class WebPaySdk(
    private val orderQuery: suspend (orderSn: String, checkoutUrl: String) -> Result<DanaCheckOutResp>,
    private val payCheck: suspend (orderSn: String) -> Boolean?,
    private val onLoading: (suspend () -> Unit)? = null,
    private val onResult: ((WebPayResult) -> Unit)? = null
) : OrderService {

    override suspend fun submitOrder(
        payType: String,
        skuId: String,
        title: String,
        orderSn: String,
        sid: String,
        checkoutUrl: String,
        navigator: Navigator?
    ): Result<Any?> {
        // isBlank also rejects strings made only of whitespace.
        if (payType.isBlank() || checkoutUrl.isBlank()) {
            Log.e(
                "WEB_PAY",
                "payType -> $payType or checkoutUrl -> $checkoutUrl can not be empty string"
            )
            return fail(ParcelableString("order checkout failed"))
        }

        return handlePayProgress(sid, orderSn, checkoutUrl, navigator)
            ?.also { if (it is Result.Success) onResult?.invoke(WebPayResult(skuId, title, orderSn)) }
            ?: fail(Cancelled())
    }

    private suspend fun handlePayProgress(
        sid: String,
        orderSn: String,
        checkoutUrl: String,
        navigator: Navigator?
    ): Result<Any?>? {
        val (error, param) = orderQuery(orderSn, checkoutUrl).toPair()
        // An order query error is forwarded unchanged as the failure.
        if (error != null) return fail(error)
        val url = param?.url
        if (url.isNullOrEmpty()) return fail(ParcelableString("order checkout failed"))
        // A missing navigator counts as Cancelled, even though the order query has already run.
        if (navigator == null) return fail(Cancelled())

        val dialog = WebDialogFragment()
        // Any arguments already on the dialog are kept and extended, not replaced.
        val args = dialog.arguments ?: Bundle()
        args.putString("url", url)
        args.putString("title", null)
        dialog.arguments = args

        // A null dialog result, meaning nothing came back from the page, falls to the Cancelled at
        // the end.
        return navigator.showDialogAwait<PayJsHandler.PayResult>(dialog)?.run {
            when (code) {
                // Both a false and a null payCheck answer give Cancelled.
                1 -> if (payCheck(orderSn) == true) {
                    Result.Success(null)
                } else
                    fail(Cancelled())
                2 -> fail(ParcelableString("Payment failed"))
                0 -> fail(Cancelled())
                3 -> {
                    // invoke returns Unit, so this return fires only when onLoading is null.
                    // Otherwise onLoading is awaited and the result is still Cancelled.
                    onLoading?.invoke()
                        ?: return fail(Cancelled())
                    fail(Cancelled())
                }
                else -> fail(PayException(RuntimeException("unknown js pay result code: ${code}")))
            }
        } ?: fail(Cancelled())
    }
}
