package app.navigation;

import androidx.fragment.app.Fragment;

import e0.n.a.s;

/**
 * Used by navigateNow. It applies h and i to every fragment currently in the manager, including
 * dialogs. Then it adds the new fragment under its tag and passes it to k. No back stack entry is
 * made.
 */
public final class ReplaceFragmentAction extends j0.t.c.j implements j0.t.b.l {
    public final e0.n.a.j fragmentManager;
    public final FragmentNavigator navigator;
    public final Fragment fragment;
    public final String tag;

    @Override
    public Object P(Object o) {
        s receiver = (s) o;
        for (Fragment existing : (Iterable<Fragment>) this.fragmentManager.i()) {
            receiver.h(existing);
            receiver.i(existing);
        }

        // There is no zero check on containerViewId here, unlike navigateDeferred.
        receiver.g(this.navigator.containerViewId, this.fragment, this.tag, 1);
        receiver.k(this.fragment);
        return j0.n.a;
    }

    public ReplaceFragmentAction(e0.n.a.j fragmentManager, FragmentNavigator navigator, Fragment fragment, String tag) {
        super(1);
        this.fragmentManager = fragmentManager;
        this.navigator = navigator;
        this.fragment = fragment;
        this.tag = tag;
    }
}
