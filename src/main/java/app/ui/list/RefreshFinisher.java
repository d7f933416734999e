package app.ui.list;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

/**
 * Holds no state, so a single shared INSTANCE is used.
 */
public final class RefreshFinisher extends j implements l {
    public static final RefreshFinisher INSTANCE;

    /**
     * Used through withRefreshLayout, so nothing happens when the layout is not found. A null
     * receiver throws.
     */
    final void invoke(SmartRefreshLayout it) {
        if (it == null) {
            i.g("$receiver");
            throw null;
        }

        it.x();
    }

    @Override
    public Object P(Object o) {
        this.invoke((SmartRefreshLayout) o);
        return n.a;
    }

    static {
        INSTANCE = new RefreshFinisher();
    }

    public RefreshFinisher() {
        super(1);
    }
}
