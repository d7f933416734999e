// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): routes activity results to Facebook callbacks.
package com.facebook;

import android.content.Intent;

/** Takes the activity results of Facebook screens. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
