package app.pay.gpbilling

import app.parcel.fail
import android.app.Activity
import app.im.sdk.result.Cancelled
import app.navigation.Navigator
import app.parcel.Result
import payment.api.OrderService
import com.blankj.utilcode.util.ActivityUtils

class GooglePlayPayment(private val onPurchased: (orderSn: String, skuId: String, title: String) -> Unit) :
    OrderService {

    override suspend fun submitOrder(
        payType: String,
        skuId: String,
        title: String,
        orderSn: String,
        sid: String,
        checkoutUrl: String,
        navigator: Navigator?
    ): Result<Any?> {
        val activity: Activity = ActivityUtils.getTopActivity()

        // A null from awaitPurchase counts as a user cancel, and a Failure is passed through
        // unchanged.
        return awaitPurchase(orderSn, GPBilling.buy(activity, skuId, orderSn))
            ?.let { result ->
                when (result) {
                    is Result.Failure -> result
                    is Result.Success -> result.value.run {
                        if (success) {
                            // only a first-time purchase is reported
                            if (repeat == false)
                                onPurchased(orderSn, skuId, title)
                        } else {
                            // This returns from submitOrder itself, wrapping the error code in a
                            // Success rather than a Failure.
                            return Result.Success(ErrorCodeException(6, "Query order failed"))
                        }

                        Result.Success(this)
                    }
                }
            } ?: fail(Cancelled())
    }
}
