/*
 * Pairs a numeric billing error code with a caller-supplied message, which is passed to the
 * ParcelableString parent.
 */
package app.pay.gpbilling;

import app.parcel.ParcelableString;

/**
 * Billing 发生错误
 */
public final class ErrorCodeException extends ParcelableString {
    public final int errorCode;

    public ErrorCodeException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }
}
