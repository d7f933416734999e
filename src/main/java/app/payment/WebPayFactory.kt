package app.payment

import app.config.AppConfig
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

class WebPayFactory(
    private val paymentService: NavigationActivity
) : ServiceProvider {

    override fun getService(): OrderService {
        val checkPayment: suspend (String) -> Any? = { orderId ->
            val nav = paymentService.navigator
            nav.showDialogAwait(SessionFragment.create(orderId))
        }
        val onLoading: suspend () -> Unit = {
            refreshPaymentState(paymentService)
        }
        val onResult: WebPayResult.() -> Unit = {
            handlePaymentSuccess(paymentService)
        }
        return WebPaySdk(WebPayCheckout(), checkPayment, onLoading, onResult)
    }

    class WebPayCheckout : suspend (String, String) -> Any? {
        override suspend fun invoke(orderId: String, checkOutUrl: String): Any? {
            return withAccessToken(block = WebPayCheckoutRequest(checkOutUrl, orderId))
        }

        class WebPayCheckoutRequest(
            private val checkOutUrl: String,
            private val orderId: String
        ) : suspend (String) -> Any? {

            override suspend fun invoke(accessToken: String): Any? {
                val webPayApi = WebPayApi.getInstance()
                val url = AppConfig.apiHost + checkOutUrl
                return webPayApi.checkOrder(url, accessToken, orderId)
            }
        }
    }
}
