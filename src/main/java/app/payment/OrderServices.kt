package app.payment

import app.navigation.NavigationActivity
import payment.api.LazyCaches

/**
 * Registers each payment type's (PaymentInfo.type) OrderService provider where BuyProductContinuation
 * looks it up, for this host; services made for an earlier host are dropped.
 */
fun registerOrderServices(host: NavigationActivity) {
    LazyCaches.pendingCache.value.clear()
    LazyCaches.completedCache.value["googlepay"] = ChargePaymentFactory(host)
    LazyCaches.completedCache.value["webpay"] = WebPayFactory(host)
    LazyCaches.completedCache.value["dana"] = BelteTorFactory(host)
}
