// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): the result callback of a Facebook operation.
package com.facebook;

/** Told how a Facebook operation ended. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
