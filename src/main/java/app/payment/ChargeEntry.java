/*
 * Entry points for charging; ChargeStyle.toEntry maps onto these by name.
 */
package app.payment;

public enum ChargeEntry {
  CONTACT, GIFT, RECHARGE, SAYHI, NEARBY, WHO_LIKE_ME, FRIENDS, CHAT, CALL, VIP, COIN, VIP_FEMALE;
}
