package app.payment

import app.api.payment.OrderInfo
import app.api.payment.PaymentApi
import app.core.platform.network.ApiResponse
import retrofit2.Call

/**
 * The order is made under the session id userId.
 */
fun CreateOrderCoroutine(
    userId: String,
    entry: String,
    style: String,
    toId: String,
): suspend () -> Call<ApiResponse<OrderInfo>> = {
    // The last argument is always 1.
    PaymentApi.getInstance().makeOrder(userId, entry, style, toId, 1)
}
