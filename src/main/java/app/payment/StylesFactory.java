/*
 * Builds the ordered list of charge styles that ChargeUtils returns, as a no-argument Kotlin
 * function run once by its lazy value.
 */
package app.payment;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StylesFactory extends Lambda implements Function0 {
  public static final StylesFactory INSTANCE = new StylesFactory();

  @Override public Object invoke() {
    // getChargeStyles returns the styles in this order. GIFT and RECHARGE are not in the list.
    List list = kotlin.collections.CollectionsKt.listOf(new ChargeStyle[]{
        ChargeStyle.CHAT,
        ChargeStyle.CALL,
        ChargeStyle.SAYHI,
        ChargeStyle.VIP,
        ChargeStyle.CONTACT,
        ChargeStyle.FRIENDS,
        ChargeStyle.WHO_LIKE_ME,
        ChargeStyle.NEARBY
    });
    return list;
  }

  public StylesFactory() {
    super(0);
  }
}
