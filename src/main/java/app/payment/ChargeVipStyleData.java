/*
 * Holds three Android resource ids for one charge style: title text, description text and icon,
 * with value equality.
 */
package app.payment;

public final class ChargeVipStyleData {
  public final int titleId;
  public final int iconId;
  public final int descId;

  @Override public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ChargeVipStyleData) {
        ChargeVipStyleData that = (ChargeVipStyleData) other;
        // All three ids are compared. Note that the fields are declared in a different order from
        // the constructor parameters.
        if (titleId == that.titleId && descId == that.descId && iconId == that.iconId) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    // Example: titleId 1, descId 2 and iconId 3 give (1*31+2)*31+3 = 1026.
    return (titleId * 31 + descId) * 31 + iconId;
  }

  @Override public String toString() {
    StringBuilder ChargeVipStyleData = new StringBuilder("ChargeVipStyleData(titleId=");
    ChargeVipStyleData.append(titleId);
    ChargeVipStyleData.append(", descId=");
    ChargeVipStyleData.append(descId);
    ChargeVipStyleData.append(", iconId=");
    ChargeVipStyleData.append(iconId);
    ChargeVipStyleData.append(")");
    return ChargeVipStyleData.toString();
  }

  /**
   * Parameters go in title, description, icon order, and getVipStyle passes them in that order. It
   * uses 0 for both texts on the gift styles.
   */
  public ChargeVipStyleData(int titleId, int descId, int iconId) {
    this.titleId = titleId;
    this.descId = descId;
    this.iconId = iconId;
  }
}
