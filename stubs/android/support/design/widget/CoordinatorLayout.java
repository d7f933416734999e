/*
 * Stand-in for android.support.design.widget.CoordinatorLayout (Android Support Design Library, not
 * served on Maven Central). SmartRefreshLayout 2.0.5 looks for one around its content; no view here is one.
 */
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
