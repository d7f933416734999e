/*
 * Builds the WebPay order service for a NavigationActivity in the same way as the BelteTor
 * factory. A payment-check dialog, a loading callback that refreshes payment state, a result
 * callback that calls handlePaymentSuccess and a checkout function are passed to WebPaySdk.
 * Checkout wraps a request object in withAccessToken, and that request joins the content host with
 * the checkout path before calling checkOrder on the WebPay API.
 */
package app.payment

import app.core.platform.network.ApiHosts
import app.navigation.NavigationActivity
import payment.api.OrderService
import payment.api.ServiceProvider
import app.pay.webpay.WebPayApi
import app.pay.webpay.WebPayResult
import app.pay.webpay.WebPaySdk
import app.util.handlePaymentSuccess
import app.util.refreshPaymentState
import app.navigation.showDialogAwait
import app.util.withAccessToken
import app.parcel.Result
import beltetor.DanaCheckOutResp

class WebPayFactory(
    private val paymentService: NavigationActivity
) : ServiceProvider {

    override fun getService(): OrderService {
        // Unlike the BelteTor variant, the dialog result is passed on as nullable, so a null
        // result stays null instead of becoming false.
        val checkPayment: suspend (String) -> Boolean? = { orderId ->
            val nav = paymentService.navigator
            nav.showDialogAwait<Boolean>(QueryOrderDialog.newInstance(orderId))
        }
        val onLoading: suspend () -> Unit = {
            refreshPaymentState(paymentService)
        }
        // The WebPayResult receiver is never read; each call leads to handlePaymentSuccess.
        val onResult: WebPayResult.() -> Unit = {
            handlePaymentSuccess(paymentService)
        }
        return WebPaySdk(WebPayCheckout(), checkPayment, onLoading, onResult)
    }

    /**
     * The DanaCheckOutResp type is reused, so both checkout functions return the same response
     * shape.
     */
    class WebPayCheckout : suspend (String, String) -> Result<DanaCheckOutResp> {
        override suspend fun invoke(orderId: String, checkOutUrl: String): Result<DanaCheckOutResp> {
            @Suppress("UNCHECKED_CAST")
            return withAccessToken(block = WebPayCheckoutRequest(checkOutUrl, orderId)) as Result<DanaCheckOutResp>
        }

        class WebPayCheckoutRequest(
            private val checkOutUrl: String,
            private val orderId: String
        ) : suspend (String) -> Any? {

            override suspend fun invoke(accessToken: String): Any? {
                val webPayApi = WebPayApi.resolveApi()
                val url = ApiHosts.contentHost + checkOutUrl
                return webPayApi.checkOrder(url, accessToken, orderId)
            }
        }
    }
}
