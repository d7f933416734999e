/*
 * A ParcelableString whose value is always "Coins not enough".
 */
package app.call;

import app.parcel.ParcelableString;

public final class CoinsNotEnoughException extends ParcelableString {

  public CoinsNotEnoughException() {
    super("Coins not enough");
  }
}
