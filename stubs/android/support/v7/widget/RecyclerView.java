/*
 * Stand-in for android.support.v7.widget.RecyclerView (Android Support Library, not served on Maven
 * Central). SmartRefreshLayout 2.0.5 only tests views against it; the lists here are AndroidX ones.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public abstract boolean fling(int velocityX, int velocityY);
}
