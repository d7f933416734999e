/*
 * Stand-in for android.support.design.widget.CoordinatorLayout (Android Support Library, not served on
 * Maven Central). SmartRefreshLayout 2.0.5 names it; only as a type it tests views against (no layout here uses it).
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
