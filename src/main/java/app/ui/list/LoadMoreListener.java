/*
 * Forwards the refresh layout's load-more event to onLoadMore of the fragment whose RefreshSetup
 * created this listener.
 */
package app.ui.list;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreListener implements OnLoadMoreListener {
    public final BaseListFragment.RefreshSetup setup;

    @Override
    public final void onLoadMore(RefreshLayout it) {
        // A null layout throws before the fragment is called.
        Intrinsics.checkNotNullParameter(it, "it");

        this.setup.fragment.onLoadMore(it);
    }

    public LoadMoreListener(BaseListFragment.RefreshSetup setup) {
        this.setup = setup;
    }
}
