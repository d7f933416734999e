/*
 * Stand-in for android.support.design.widget.CoordinatorLayout (Android Support Library, not served on Maven Central). SmartRefreshLayout 2.0.5
 * names it; it is the AndroidX class under its old name.
 */
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
