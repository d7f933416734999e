/*
 * Stand-in for android.support.v4.widget.NestedScrollView (Android Support Library, not served on
 * Maven Central). SmartRefreshLayout 2.0.5 only tests views against it; no view here is one.
 */
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    public abstract void fling(int velocityY);
}
