// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): the error of a Facebook operation.
package com.facebook;

/** An error reported by the Facebook SDK. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
