/*
 * Single shared callback that takes a SmartRefreshLayout and ends its pull-to-refresh and
 * load-more states, returning Unit.
 */
package app.history.model;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshLayoutAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final RefreshLayoutAction INSTANCE = new RefreshLayoutAction();

    public RefreshLayoutAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
        smartRefreshLayout.finishRefresh();
        // true reports the load-more as successful; refresh is ended first with its default
        // result.
        smartRefreshLayout.finishLoadMore(true);
        return kotlin.Unit.INSTANCE;
    }
}
