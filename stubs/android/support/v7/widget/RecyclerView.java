/*
 * Stand-in for android.support.v7.widget.RecyclerView (Android Support Library, not served on
 * Maven Central). SmartRefreshLayout 2.0.5 names it; only as a type it tests views against (the app's lists are AndroidX RecyclerViews).
 */
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
