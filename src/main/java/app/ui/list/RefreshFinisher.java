/*
 * Stateless function, shared through INSTANCE, that ends a SmartRefreshLayout's refresh;
 * finishRefresh passes it to withRefreshLayout.
 */
package app.ui.list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshFinisher extends Lambda implements Function1 {
    public static final RefreshFinisher INSTANCE;

    final void invoke(SmartRefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "$receiver");

        it.finishRefresh();
    }

    /**
     * Generic entry point used through Function1: casts its argument to SmartRefreshLayout and
     * returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        this.invoke((SmartRefreshLayout) o);
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new RefreshFinisher();
    }

    public RefreshFinisher() {
        super(1);
    }
}
