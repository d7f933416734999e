package app.history.model;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless function object, so the single shared INSTANCE serves every caller.
 */
public final class RefreshLayoutAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final RefreshLayoutAction INSTANCE = new RefreshLayoutAction();

    public RefreshLayoutAction() {
        super(1);
    }

    @Override
    public Unit invoke(Object obj) {
        // The argument must be a SmartRefreshLayout, or the cast throws.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore(true);
        return Unit.INSTANCE;
    }
}
