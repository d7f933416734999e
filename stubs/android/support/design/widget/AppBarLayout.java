/*
 * Stand-in for android.support.design.widget.AppBarLayout (Android Support Library, not served on
 * Maven Central). SmartRefreshLayout 2.0.5 names it; only as a type it tests views against (no layout here uses it).
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    public final int getTotalScrollRange() {
        return 0;
    }
}
