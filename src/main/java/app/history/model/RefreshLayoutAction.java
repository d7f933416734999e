package app.history.model;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A stateless function object, so the single shared INSTANCE serves every caller.
 */
public final class RefreshLayoutAction extends j0.t.c.j implements j0.t.b.l {
    public static final RefreshLayoutAction INSTANCE = new RefreshLayoutAction();

    public RefreshLayoutAction() {
        super(1);
    }

    @Override
    public Object P(Object obj) {
        // The argument must be a SmartRefreshLayout, or the cast throws.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
        smartRefreshLayout.x();
        smartRefreshLayout.o(true);
        return j0.n.a;
    }
}
