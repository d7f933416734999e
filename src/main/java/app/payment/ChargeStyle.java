/*
 * Purchase prompt styles; each one converts to the ChargeEntry of the same name.
 */
package app.payment;

import kotlin.NoWhenBranchMatchedException;

public enum ChargeStyle {
  CONTACT, GIFT, RECHARGE, SAYHI, NEARBY, WHO_LIKE_ME, FRIENDS, VIP, CHAT, CALL;

  public final ChargeEntry toEntry() {
    ChargeEntry chargeEntry;
    // The switch is on ordinal, so the cases must follow this declaration order, while ChargeEntry
    // positions differ. For example, CHAT (ordinal 8) maps to ChargeEntry.CHAT (ordinal 7).
    // Reordering these constants would break the mapping.
    switch (ordinal()) {
      case 0:
        chargeEntry = ChargeEntry.CONTACT;
        break;
      case 1:
        chargeEntry = ChargeEntry.GIFT;
        break;
      case 2:
        chargeEntry = ChargeEntry.RECHARGE;
        break;
      case 3:
        chargeEntry = ChargeEntry.SAYHI;
        break;
      case 4:
        chargeEntry = ChargeEntry.NEARBY;
        break;
      case 5:
        chargeEntry = ChargeEntry.WHO_LIKE_ME;
        break;
      case 6:
        chargeEntry = ChargeEntry.FRIENDS;
        break;
      case 7:
        chargeEntry = ChargeEntry.VIP;
        break;
      case 8:
        chargeEntry = ChargeEntry.CHAT;
        break;
      case 9:
        chargeEntry = ChargeEntry.CALL;
        break;
      default:
        // This is reached only if a constant is added without a matching case.
        throw new NoWhenBranchMatchedException();
    }
    return chargeEntry;
  }
}
