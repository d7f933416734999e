/*
 * Lookup helpers for the charge screens. getVipStyle turns a ChargeStyle into title, description
 * and icon resource ids. The two coin icon helpers build a drawable name from a coin spec's icon
 * field and resolve it at run time, with a fallback id. getChargeStyles returns the fixed, ordered
 * style list, which StylesFactory builds once through a Kotlin lazy value on first access.
 */
package app.payment;

import com.cysatix.live.R;

import app.config.CoinSpec;

import java.util.List;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ChargeUtils {
  /**
   * Kotlin's lazy with no mode argument synchronizes initialization, so StylesFactory runs at most
   * once even when first calls happen at the same time.
   */
  public static final Lazy<List<ChargeStyle>> styles = kotlin.LazyKt.lazy(StylesFactory.INSTANCE);

  /**
   * For each style, the vip branch and the non-vip branch return the same three ids.
   */
  public static final ChargeVipStyleData getVipStyle(ChargeStyle style, boolean vip) {
    if (style == null) {
      Intrinsics.checkNotNullParameter(style, "style");
      throw null;
    }
    ChargeVipStyleData chargeVipStyleData;
    if (vip) {
      // Cases follow ChargeStyle ordinals (0 CONTACT through 9 CALL), not ChargeEntry's. Arguments
      // go in title, description, icon order.
      switch (style.ordinal()) {
        case 0:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_contact, R.string.vip_desc_contact, R.drawable.ic_charge_contact);
          break;
        case 1:
        // GIFT and RECHARGE share one result. Their title and description ids are 0, which is
        // never a valid Android resource id, so only the gift icon is set.
        case 2:
          chargeVipStyleData = new ChargeVipStyleData(0, 0, R.drawable.ic_charge_gift_new);
          break;
        case 3:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_sayhi, R.string.vip_desc_sayhi, R.drawable.ic_charge_sayhi);
          break;
        case 4:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_nearby, R.string.vip_desc_nearby, R.drawable.ic_charge_nearby_new);
          break;
        case 5:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_who_like_me, R.string.vip_desc_who_like_me, R.drawable.ic_charge_who_like_me);
          break;
        case 6:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_friends, R.string.vip_desc_friends, R.drawable.ic_charge_friends);
          break;
        case 7:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_badge, R.string.vip_desc_badge, R.drawable.ic_charge_badge);
          break;
        case 8:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_chat, R.string.vip_desc_chat, R.drawable.ic_charge_chat);
          break;
        case 9:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_call, R.string.vip_desc_call, R.drawable.ic_charge_call);
          break;
        default:
          // This is reached only if ChargeStyle gains a constant without a case here.
          throw new NoWhenBranchMatchedException();
      }
    } else {
      switch (style.ordinal()) {
        case 0:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_contact, R.string.vip_desc_contact, R.drawable.ic_charge_contact);
          break;
        case 1:
        case 2:
          chargeVipStyleData = new ChargeVipStyleData(0, 0, R.drawable.ic_charge_gift_new);
          break;
        case 3:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_sayhi, R.string.vip_desc_sayhi, R.drawable.ic_charge_sayhi);
          break;
        case 4:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_nearby, R.string.vip_desc_nearby, R.drawable.ic_charge_nearby_new);
          break;
        case 5:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_who_like_me, R.string.vip_desc_who_like_me, R.drawable.ic_charge_who_like_me);
          break;
        case 6:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_friends, R.string.vip_desc_friends, R.drawable.ic_charge_friends);
          break;
        case 7:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_badge, R.string.vip_desc_badge, R.drawable.ic_charge_badge);
          break;
        case 8:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_chat, R.string.vip_desc_chat, R.drawable.ic_charge_chat);
          break;
        case 9:
          chargeVipStyleData = new ChargeVipStyleData(R.string.charge_vip_for_call, R.string.vip_desc_call, R.drawable.ic_charge_call);
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
    }
    return chargeVipStyleData;
  }

  public static final int getBigCoinIcon(CoinSpec coinSpec) {
    if (coinSpec == null) {
      Intrinsics.checkNotNullParameter(coinSpec, "$this$iconBig");
      throw null;
    }
    String str;
    // Example: an icon value of 3 gives the name ic_coins_big_3.
    StringBuilder sb = new StringBuilder();
    sb.append("ic_coins_big_");
    sb.append(coinSpec.icon);
    str = sb.toString();
    int z = com.blankj.utilcode.util.ResourceUtils.getDrawableIdByName(str);
    // A zero id means no drawable has that name. The fallback is the ic_coins_small_1 drawable,
    // not a big one.
    return z == 0 ? R.drawable.ic_coins_small_1 : z;
  }

  public static final int getSmallCoinIcon(CoinSpec coinSpec) {
    if (coinSpec == null) {
      Intrinsics.checkNotNullParameter(coinSpec, "$this$iconSmall");
      throw null;
    }
    // Uses the same naming scheme with the ic_coins_small_ prefix. A null icon would put the text
    // null into the name, which then falls back.
    String str = "ic_coins_small_" + coinSpec.icon;
    int y = com.blankj.utilcode.util.ResourceUtils.getDrawableIdByName(str);
    return y == 0 ? R.drawable.ic_coins_small_1 : y;
  }

  public static final List<ChargeStyle> getChargeStyles() {
    // The cast only narrows the lazy value's type. The list holds eight styles and leaves out GIFT
    // and RECHARGE.
    return (List) styles.getValue();
  }
}
