/*
 * Keeps the session, pay order number and checkout URL fixed, so each call supplies only an order
 * number.
 */
package app.pay.gpbilling

import app.api.payment.PaymentApi

class QueryGooglePayResult(
    private val sid: String,
    private val payOrderSn: String,
    private val checkoutUrl: String
) {
    suspend operator fun invoke(orderSn: String) =
        PaymentApi.getInstance().verifyGooglePay(orderSn, sid, payOrderSn, checkoutUrl)
}
