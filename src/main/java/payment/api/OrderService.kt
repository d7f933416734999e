package payment.api

import app.navigation.Navigator
import app.parcel.Result

/**
 * 订单服务。
 */
interface OrderService {
  /** 提交订单，结果通过 continuation 返回。 */
  suspend fun submitOrder(
      productCode: String, payAmount: String,
      userId: String, token: String, currency: String, extra: String,
      nav: Navigator?): Result<Any?>?
}
