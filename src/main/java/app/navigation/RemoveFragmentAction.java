package app.navigation;

import androidx.fragment.app.Fragment;

import e0.n.a.s;

/**
 * popFragmentWithResult uses this when the fragment has no back stack entry named by its tag.
 */
public final class RemoveFragmentAction extends j0.t.c.j implements j0.t.b.l {
    public final Fragment fragment;

    @Override
    public Object P(Object o) {
        s transaction = (s) o;
        transaction.h(this.fragment);
        transaction.i(this.fragment);
        return j0.n.a;
    }

    public RemoveFragmentAction(Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
