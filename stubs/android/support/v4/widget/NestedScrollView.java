/*
 * Stand-in for android.support.v4.widget.NestedScrollView (Android Support Library, not served on Maven Central). SmartRefreshLayout 2.0.5
 * and its header and footer name it; it is the AndroidX class under its old name.
 */
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
