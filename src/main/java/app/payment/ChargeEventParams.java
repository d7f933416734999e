/*
 * A one-argument Kotlin function that fills an event property map with six charge-event values
 * fixed at construction.
 */
package app.payment;

import app.analytics.DisplayType;
import app.analytics.ProductType;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChargeEventParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
  public final DisplayType coinSpec;
  public final String sn;
  public final ProductType paymentInfo;
  public final int price;
  public final String reason;
  public final String payType;

  @Override public Unit invoke(Map<String, Object> receiver) {
    Map receiver2 = (Map) receiver;
    if (receiver2 == null) {
      Intrinsics.checkNotNullParameter(receiver2, "$receiver");
      throw null;
    }
    // name() throws a NullPointerException if coinSpec or paymentInfo was passed as null, because
    // the constructor does not check them.
    receiver2.put("page_type", this.coinSpec.name());
    receiver2.put("sn", this.sn);
    receiver2.put("type", this.paymentInfo.name());
    receiver2.put("price", Integer.valueOf(this.price));
    // reason and payType are stored unchecked. Each put replaces any value already held under that
    // key.
    receiver2.put("reason", this.reason);
    receiver2.put("pay_type", this.payType);
    return Unit.INSTANCE;
  }

  public ChargeEventParams(DisplayType coinSpec, String sn, ProductType paymentInfo, int price,
      String reason, String payType) {
    // Arity 1 matches the single map parameter of invoke.
    super(1);
    this.coinSpec = coinSpec;
    this.sn = sn;
    this.paymentInfo = paymentInfo;
    this.price = price;
    this.reason = reason;
    this.payType = payType;
  }
}
