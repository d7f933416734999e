/*
 * Forwards the refresh layout's pull-to-refresh event to onRefresh of the fragment whose
 * RefreshSetup created this listener.
 */
package app.ui.list;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements OnRefreshListener {
    public final BaseListFragment.RefreshSetup setup;

    @Override
    public final void onRefresh(RefreshLayout it) {
        // A null layout throws before the fragment is called.
        Intrinsics.checkNotNullParameter(it, "it");

        this.setup.fragment.onRefresh(it);
    }

    public RefreshListener(BaseListFragment.RefreshSetup setup) {
        this.setup = setup;
    }
}
