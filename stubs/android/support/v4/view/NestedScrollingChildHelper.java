/*
 * Stand-in for android.support.v4.view.NestedScrollingChildHelper (Android Support Library, not served
 * on Maven Central). SmartRefreshLayout 2.0.5 creates one; the work is AndroidX's helper of the same name.
 */
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
