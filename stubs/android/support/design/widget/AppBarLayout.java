/*
 * Stand-in for android.support.design.widget.AppBarLayout (Android Support Design Library, not served
 * on Maven Central). SmartRefreshLayout 2.0.5 looks for one around its content; no view here is one.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public abstract void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    public abstract int getTotalScrollRange();
}
