package payment.api;

import app.navigation.Navigator;
import app.parcel.Result;

import kotlin.coroutines.Continuation;

/**
 * 订单服务。
 */
public interface OrderService {
  /** 提交订单，结果通过 continuation 返回。 */
  Object submitOrder(
      String productCode, String payAmount,
      String userId, String token, String currency, String extra,
      Navigator nav, Continuation<? super Result<Object>> continuation);
}
