package app.ui.list;

import e.p.a.b.f.i;

/**
 * Forwards a load-more of the layout to the fragment's onLoadMore. A null layout throws.
 */
public final class LoadMoreListener implements e.p.a.b.j.d {
    public final BaseListFragment.RefreshSetup setup;

    @Override
    public final void b(i it) {
        if (it == null) {
            j0.t.c.i.g("it");
            throw null;
        }

        this.setup.fragment.onLoadMore(it);
    }

    public LoadMoreListener(BaseListFragment.RefreshSetup setup) {
        this.setup = setup;
    }
}
