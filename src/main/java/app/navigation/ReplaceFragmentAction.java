package app.navigation;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Used by navigateNow. It hides and removes every fragment currently in the manager, including
 * dialogs. Then it adds the new fragment under its tag and makes it the primary navigation
 * fragment. No back stack entry is made.
 */
public final class ReplaceFragmentAction extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
    public final FragmentManager fragmentManager;
    public final FragmentNavigator navigator;
    public final Fragment fragment;
    public final String tag;

    @Override
    public Unit invoke(FragmentTransaction receiver) {
        for (Fragment existing : (Iterable<Fragment>) this.fragmentManager.getFragments()) {
            receiver.hide(existing);
            receiver.remove(existing);
        }

        // There is no zero check on containerViewId here, unlike navigateDeferred.
        receiver.add(this.navigator.containerViewId, this.fragment, this.tag);
        receiver.setPrimaryNavigationFragment(this.fragment);
        return Unit.INSTANCE;
    }

    public ReplaceFragmentAction(FragmentManager fragmentManager, FragmentNavigator navigator, Fragment fragment, String tag) {
        super(1);
        this.fragmentManager = fragmentManager;
        this.navigator = navigator;
        this.fragment = fragment;
        this.tag = tag;
    }
}
