/*
 * Copies another ParcelableString's value into a new instance; a null cause throws.
 */
package app.call;

import app.parcel.ParcelableString;

public final class WrappedCallException extends ParcelableString {

  public WrappedCallException(ParcelableString cause) {
    super(cause.value);
  }
}
