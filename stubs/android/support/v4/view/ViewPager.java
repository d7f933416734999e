/*
 * Stand-in for android.support.v4.view.ViewPager (Android Support Library, not served on
 * Maven Central). SmartRefreshLayout 2.0.5 names it; only as a type it tests views against (the app's pagers are AndroidX ones).
 */
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
