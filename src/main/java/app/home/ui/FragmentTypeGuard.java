package app.home.ui;

import androidx.fragment.app.Fragment;

import app.navigation.FragmentNavigator;
import app.navigation.NavigationTransition;

import e.k.a.e.w.u;

/**
 * Runs u.Q0(false, null, 2) before navigating to anything but HomeFragment.
 */
public final class FragmentTypeGuard extends FragmentNavigator {
    public FragmentTypeGuard(e0.n.a.j fragmentManager, int containerViewId) {
        super(fragmentManager, containerViewId);
    }

    @Override
    public <T> z.a.l0_2<T> navigateDeferred(Fragment fragment, boolean z, NavigationTransition transition) {
        // Navigation goes ahead either way; this check only adds the extra call.
        if (!(fragment instanceof HomeFragment)) {
            u.Q0(false, null, 2);
        }
        return super.navigateDeferred(fragment, z, transition);
    }

    @Override
    public <T> z.a.l0_2<T> navigateNow(Fragment fragment) {
        if (!(fragment instanceof HomeFragment)) {
            u.Q0(false, null, 2);
        }
        return super.navigateNow(fragment);
    }
}
