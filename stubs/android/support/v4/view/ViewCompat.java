/*
 * Stand-in for android.support.v4.view.ViewCompat (Android Support Library, not served on Maven
 * Central), with the one member SmartRefreshLayout 2.0.5 calls, answered by AndroidX's ViewCompat.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
