/*
 * Stand-in for android.support.v4.view.ViewPager (Android Support Library, not served on Maven
 * Central). SmartRefreshLayout 2.0.5 only tests views against it; no view here is one.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
