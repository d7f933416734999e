/*
 * Immutable pair of a count and a badge flag, with equals, hashCode and toString built over both
 * fields.
 */
package app.chat.entrance;

public final class LoveMeEntryData {
  public final boolean badge;
  public final long count;

  public LoveMeEntryData(long count, boolean badge) {
    this.count = count;
    this.badge = badge;
  }

  /**
   * Defaults to a count of 10 with the badge on; its hashCode is 10 * 31 + 1 = 311.
   */
  public LoveMeEntryData() {
    this(10, true);
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof LoveMeEntryData) {
        LoveMeEntryData loveMeEntryData = (LoveMeEntryData) obj;
        if (this.count == loveMeEntryData.count) {
          boolean badge = this.badge;
          return badge == loveMeEntryData.badge;
        }
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Takes Long.hashCode of the count times 31 and adds 1 when badge is set; a count of 10 with
    // badge false gives 310.
    int hashCode = Long.hashCode(this.count) * 31;
    boolean badge = this.badge;
    return hashCode + (badge ? 1 : 0);
  }

  public String toString() {
    StringBuilder builder = new StringBuilder("LoveMeEntryData(count=");
    builder.append(this.count);
    builder.append(", badge=");
    builder.append(this.badge);
    builder.append(")");
    return builder.toString();
  }
}
