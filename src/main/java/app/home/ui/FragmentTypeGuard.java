/*
 * FragmentNavigator subclass whose two navigation entry points, deferred and immediate, run the
 * same HomeFragment check before delegating to the superclass. Navigating to HomeFragment leaves
 * the swipe state as it was, since nothing here turns swiping back on.
 */
package app.home.ui;

import androidx.fragment.app.Fragment;

import app.navigation.FragmentNavigator;
import app.navigation.NavigationTransition;

import app.util.CoroutineUtils;
import androidx.fragment.app.FragmentManager;
import kotlinx.coroutines.Deferred;

/**
 * Turns swiping off (CoroutineUtils.setSwipeEnabled(false)) before navigating to anything but HomeFragment.
 */
public final class FragmentTypeGuard extends FragmentNavigator {
    public FragmentTypeGuard(FragmentManager fragmentManager, int containerViewId) {
        super(fragmentManager, containerViewId);
    }

    @Override
    public <T> Deferred<T> navigateDeferred(Fragment fragment, boolean z, NavigationTransition transition) {
        // Only the fragment's class is checked; the z flag and the transition pass to the
        // superclass unchanged.
        if (!(fragment instanceof HomeFragment)) {
            CoroutineUtils.setSwipeEnabled(false);
        }
        return super.navigateDeferred(fragment, z, transition);
    }

    @Override
    public <T> Deferred<T> navigateNow(Fragment fragment) {
        if (!(fragment instanceof HomeFragment)) {
            CoroutineUtils.setSwipeEnabled(false);
        }
        return super.navigateNow(fragment);
    }
}
