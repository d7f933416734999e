package app.navigation;

import androidx.fragment.app.Fragment;

/**
 * Results of navigations and dialogs come back through the await methods. They are completed by
 * the matching pop, dismiss or back press.
 */
public interface Navigator extends BackHandler {

    /**
     * With true, FragmentNavigator falls back to the root fragment set by navigate when the back
     * stack is empty.
     */
    Fragment getPrimaryFragment(boolean allowBackStackEmpty);

    Fragment findFragmentByTag(String tag);

    void navigateTo(Fragment fragment, NavigationTransition options);

    boolean popBackStack();

    <T> boolean popBackStackWithResult(T result);

    Fragment findTopFragment();

    <T extends Fragment> boolean hasFragment(Class<T> t);

    void navigate(Fragment fragment);

    void showDialog(e0.n.a.c dialog, boolean addToBackStack, NavigationTransition options);

    <T> Object showDialogAwait(final e0.n.a.c dialog, final boolean addToBackStack, final NavigationTransition options, j0.q.d<? super T> continuation);

    <T> Object navigateAwait(Fragment fragment, final NavigationTransition options, j0.q.d<? super T> continuation);

    /**
     * Also completes the fragment's pending result, with null here.
     */
    boolean popFragment(Fragment fragment);

    <T> boolean popFragmentWithResult(Fragment fragment, T result);

    <T> void dismissDialog(e0.n.a.c dialog, T result);

    void cleanUp();

    <T extends Fragment> String generateTag(T fragment);

    <T extends Fragment> T findFragmentByClass(Class<T> clazz);

}
