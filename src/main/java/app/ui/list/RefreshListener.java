package app.ui.list;

import e.p.a.b.f.i;

/**
 * Forwards a refresh of the layout to the fragment's onRefresh. A null layout throws.
 */
public final class RefreshListener implements e.p.a.b.j.b {
    public final BaseListFragment.RefreshSetup setup;

    @Override
    public final void d(i it) {
        if (it == null) {
            j0.t.c.i.g("it");
            throw null;
        }

        this.setup.fragment.onRefresh(it);
    }

    public RefreshListener(BaseListFragment.RefreshSetup setup) {
        this.setup = setup;
    }
}
