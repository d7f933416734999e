/*
 * Builds the BelteTor order service for a NavigationActivity by passing three activity-bound
 * callbacks and a checkout function to the BelteTor constructor. The payment-check callback shows
 * a QueryOrderDialog for the order and reduces its result to a Boolean. The fallback refreshes
 * payment state, and the success callback calls handlePaymentSuccess. Checkout goes through
 * withAccessToken, which receives a request object that calls the BelteTor API.
 */
package app.payment

import app.core.platform.network.ApiHosts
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
import app.parcel.Result
import beltetor.DanaCheckOutResp

class BelteTorFactory(
    private val paymentService: NavigationActivity
) : ServiceProvider {

    override fun getService(): OrderService {
        // Only the order id is used and the first two arguments are ignored; a null dialog result
        // and false both yield false.
        val checkPayment: suspend (Navigator, String, String) -> Boolean = { _, _, orderId ->
            val nav = paymentService.navigator
            nav.showDialogAwait<Boolean>(QueryOrderDialog.newInstance(orderId)) == true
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

    class BelteTorCheckout : suspend (String, String) -> Result<DanaCheckOutResp> {
        override suspend fun invoke(orderId: String, checkOutUrl: String): Result<DanaCheckOutResp> {
            // The cast expects withAccessToken to return the Result built by the request; generic
            // erasure means it is not checked at run time.
            @Suppress("UNCHECKED_CAST")
            return withAccessToken(block = BelteTorCheckoutRequest(checkOutUrl, orderId)) as Result<DanaCheckOutResp>
        }

        class BelteTorCheckoutRequest(
            private val checkOutUrl: String,
            private val orderId: String
        ) : suspend (String) -> Any? {

            override suspend fun invoke(accessToken: String): Any? {
                val belteTorApi = BelteTorApi.getDefault()
                // checkOutUrl is appended to the content host as it stands, so it has to be a path
                // under that host, not a full URL.
                val url = ApiHosts.contentHost + checkOutUrl
                return belteTorApi.checkout(url, accessToken, orderId)
            }
        }
    }
}
