package app.payment

import app.config.AppConfig
import app.navigation.Navigator
import app.navigation.NavigationActivity
import payment.api.OrderService
import payment.api.ServiceProvider
import beltetor.BelteTor
import beltetor.BelteTorApi
import app.util.handlePaymentSuccess
import app.util.refreshPaymentState
import app.navigation.showDialogAwait
import app.util.withAccessToken

class BelteTorFactory(
    private val paymentService: NavigationActivity
) : ServiceProvider {

    override fun getService(): OrderService {
        val checkPayment: suspend (Navigator, String, String) -> Any? = { _, _, orderId ->
            val nav = paymentService.navigator
            nav.showDialogAwait(SessionFragment.create(orderId))
        }
        val fallbackAction: suspend (NavigationActivity) -> Unit = {
            refreshPaymentState(paymentService)
        }
        val onSuccess: (String, String, String) -> Unit = { _, _, _ ->
            handlePaymentSuccess(paymentService)
        }
        return BelteTor(
            paymentService,
            checkPayment,
            fallbackAction,
            onSuccess,
            BelteTorCheckout()
        )
    }

    class BelteTorCheckout : suspend (String, String) -> Any? {
        override suspend fun invoke(orderId: String, checkOutUrl: String): Any? {
            return withAccessToken(block = BelteTorCheckoutRequest(checkOutUrl, orderId))
        }

        class BelteTorCheckoutRequest(
            private val checkOutUrl: String,
            private val orderId: String
        ) : suspend (String) -> Any? {

            override suspend fun invoke(accessToken: String): Any? {
                val belteTorApi = BelteTorApi.getDefault()
                val url = AppConfig.apiHost + checkOutUrl
                return belteTorApi.checkOrder(url, accessToken, orderId)
            }
        }
    }
}
