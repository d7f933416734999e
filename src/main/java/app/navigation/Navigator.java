/*
 * Navigation contract that joins back handling with the suspend-style calls of SuspendNavigator,
 * implemented by FragmentNavigator. The default methods are aliases that route to the core
 * methods, filling in a null NavigationTransition, true for getPrimaryFragment, or a null result.
 */
package app.navigation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import kotlin.coroutines.Continuation;

public interface Navigator extends BackHandler, SuspendNavigator {

    /**
     * FragmentNavigator reads true as: when the back stack is empty, fall back to the fragment
     * last shown by navigate.
     */
    Fragment getPrimaryFragment(boolean allowBackStackEmpty);

    Fragment findFragmentByTag(String tag);

    void navigateTo(Fragment fragment, NavigationTransition options);

    boolean popBackStack();

    <T> boolean popBackStackWithResult(T result);

    Fragment findTopFragment();

    <T extends Fragment> boolean hasFragment(Class<T> t);

    void navigate(Fragment fragment);

    void showDialog(DialogFragment dialog, boolean addToBackStack, NavigationTransition options);

    <T> Object showDialogAwait(final DialogFragment dialog, final boolean addToBackStack, final NavigationTransition options, Continuation<? super T> continuation);

    <T> Object navigateAwait(Fragment fragment, final NavigationTransition options, Continuation<? super T> continuation);

    boolean popFragment(Fragment fragment);

    <T> boolean popFragmentWithResult(Fragment fragment, T result);

    <T> void dismissDialog(DialogFragment dialog, T result);

    void cleanUp();

    <T extends Fragment> String generateTag(T fragment);

    <T extends Fragment> T findFragmentByClass(Class<T> clazz);

    /**
     * Passes true, so a root shown without a back stack entry still counts.
     */
    default Fragment getPrimaryFragment() {
        return getPrimaryFragment(true);
    }

    /**
     * True when even that fallback finds no fragment.
     */
    default boolean isTopFragmentAbsent() {
        return getPrimaryFragment() == null;
    }

    default <T extends Fragment> boolean containsPage(Class<T> t) {
        return hasFragment(t);
    }

    default void navigateTo(Fragment fragment) {
        navigateTo(fragment, null);
    }

    default void push(Fragment fragment) {
        navigateTo(fragment, null);
    }

    default void push(Fragment fragment, NavigationTransition options) {
        navigateTo(fragment, options);
    }

    /**
     * Adds the dialog to the back stack by default.
     */
    default void showDialog(DialogFragment dialog) {
        showDialog(dialog, true, null);
    }

    default void show(DialogFragment dialog, boolean addToBackStack) {
        showDialog(dialog, addToBackStack, null);
    }

    /**
     * Completes the dialog's deferred with null; in FragmentNavigator this does not dismiss the
     * dialog.
     */
    default void onDialogClosed(DialogFragment dialog) {
        dismissDialog(dialog, null);
    }

    default boolean navigateUp() {
        return popBackStack();
    }

    default boolean handleBackPressed() {
        return onBackPressed();
    }

}
