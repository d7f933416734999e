package app.navigation;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;

/**
 * An implementation of the [BaseFragment] which can navigate to other views.
 */
public abstract class NavigationFragment extends BaseFragment implements BackHandler {

    /**
     * Finds the [Navigator] interface of the parent activity.
     */
    public final Navigator findParentNavigator() {
        // A null host fails the instanceof check, so it also gives null.
        Object activity = getActivity();
        // A host that doesn't implement NavigatorProvider gives null rather than an exception.
        NavigatorProvider provider = (NavigatorProvider) (!(activity instanceof NavigatorProvider) ? null : activity);
        return provider != null ? provider.getNavigator() : null;
    }

    /**
     * Determines the appropriate [Navigator] provider by walking up the parent fragments. If none
     * is found, then the containing activity's provider is used.
     */
    public final Navigator resolveNavigator() {
        // When isAdded() is false, nothing is searched, not even the activity.
        if (!isAdded()) {
            return null;
        }

        Navigator result = null;
        Fragment fragment = this.getParentFragment();
        // The walk stops at the first provider that returns a non-null navigator. A provider that
        // returns null doesn't end the search, so lookup carries on to the next one up.
        while (result == null && fragment != null) {
            Object parentFragment = fragment;
            NavigatorProvider provider = (NavigatorProvider) (parentFragment instanceof NavigatorProvider ? parentFragment : null);
            Navigator navigator  = provider != null ? provider.getNavigator() : null;
            result = navigator;
            fragment = fragment.getParentFragment();
        }
        // Only after the chain is exhausted does it fall back to the activity. That may also give
        // null.
        if (result == null) {
            result = findParentNavigator();
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initViews();
        initViews();
    }


    /**
     * Handles the event on back button pressed. This implementation uses [resolveNavigator] to
     * obtain a reference to [Navigator] for this view and pops its back stack.
     */
    @Override
    public boolean onBackPressed() {
        // With no navigator it returns false, so the caller handles the event.
        Navigator navigator = resolveNavigator();
        if (navigator != null) {
            return navigator.popBackStack();
        }
        return false;
    }
}
