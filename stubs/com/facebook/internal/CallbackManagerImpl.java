// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): the callback manager; no Facebook screen ever answers it.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

/** No Facebook screen is shown here, so no activity result is ever one of its own. */
public final class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
