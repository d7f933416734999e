/*
 * Stand-in for android.support.v4.view.ViewPager (Android Support Library, not served on Maven Central). SmartRefreshLayout 2.0.5
 * and its header and footer name it; it is the AndroidX class under its old name.
 */
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
