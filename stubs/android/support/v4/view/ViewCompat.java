/*
 * Stand-in for android.support.v4.view.ViewCompat (Android Support Library, not served on Maven Central). SmartRefreshLayout 2.0.5
 * and its header and footer name it; it is the AndroidX class under its old name.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
