package app.payment

import app.api.payment.PaymentApi
import app.api.payment.QueryInfo

/**
 * userId is never sent to makeOrder.
 */
suspend fun CreateOrderCoroutine(
    userId: String,
    entry: String,
    style: String,
    toId: String,
    set: String,
): QueryInfo {
    // The last argument is always 1.
    return PaymentApi.instance().makeOrder(entry, style, toId, set, 1)
}
