/*
 * Fetches an order's status for the current session user through CoroutineUtils.withUserId, which
 * supplies the user id.
 */
package app.payment

import app.api.payment.PaymentApi
import app.api.payment.QueryInfo
import app.parcel.Result
import app.util.CoroutineUtils

suspend fun QueryOrderCoroutine(order: String): Result<QueryInfo> {
    return CoroutineUtils.withUserId { userId ->
        PaymentApi.getInstance().queryOrder(userId, order)
    }
}
