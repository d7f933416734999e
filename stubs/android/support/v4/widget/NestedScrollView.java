/*
 * Stand-in for android.support.v4.widget.NestedScrollView (Android Support Library, not served on
 * Maven Central). SmartRefreshLayout 2.0.5 names it; only as a type it tests views against (the app's scroll views are AndroidX ones).
 */
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
