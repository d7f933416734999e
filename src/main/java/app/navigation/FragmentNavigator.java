/*
 * Drives fragment and dialog navigation in one FragmentManager container and hands results back to
 * callers through coroutine deferreds. Each navigate or show call goes through createDeferred,
 * which stamps a per-navigator id into the fragment's arguments. buildTag then turns the class
 * name plus that id into one tag. That tag serves as the fragment tag, as the back stack entry
 * name when an entry is added, as the key in the deferred map and as an entry in the class-name
 * tag lists. Pops, dismissals, back presses and cleanUpBackStack later look that tag up and call
 * completeDeferred. completeDeferred removes the deferred and completes it with the result.
 */
package app.navigation;

import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resources.R;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public class FragmentNavigator implements Navigator, BackHandler {
    public static final Companion companion = new Companion(null);
    /**
     * Static, so one counter is shared by every FragmentNavigator; each constructor takes the next
     * value, giving log tags NAVIGATOR0, NAVIGATOR1 and so on.
     */
    public static final Lazy navigatorIdCounter = LazyKt.lazy(NavIdSupplier.INSTANCE);
    /**
     * Container for replace and add; navigateDeferred throws IllegalArgumentException when it is
     * 0.
     */
    public final int containerViewId;
    /**
     * Tag of the fragment last shown by navigateNow; getPrimaryFragment(true) falls back to it
     * when the back stack is empty, since that fragment has no back stack entry.
     */
    public String lastFragmentTag;
    /**
     * Starts at 0 per navigator, so fragment ids are unique only within this instance.
     */
    public final Lazy deferredIdCounter;
    public final Lazy deferredMap;
    /**
     * Class name to every tag registered for that class, newest last; entries can outlive their
     * fragments, so readers check them against the FragmentManager.
     */
    public final Lazy tagMap;
    public final String logTag;
    public final FragmentManager fragmentManager;
    /**
     * Fallback used by onBackPressed when the primary fragment does not implement BackHandler.
     */
    public final BackHandler backHandler;

    public FragmentNavigator(FragmentManager fragmentManager, int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.containerViewId = containerViewId;
        StringBuilder builder = new StringBuilder();
        this.logTag = builder.append("NAVIGATOR").append(((AtomicLong) navigatorIdCounter.getValue()).getAndIncrement()).toString();
        this.deferredIdCounter = LazyKt.lazy(DialogIdSupplier.INSTANCE);
        this.tagMap = LazyKt.lazy(TagMapSupplier.INSTANCE);
        this.deferredMap = LazyKt.lazy(DeferredMapSupplier.INSTANCE);
        this.backHandler = new BackHandler() {
            @Override
            public boolean onBackPressed() {
                boolean isEmpty = FragmentNavigator.this.isBackStackEmpty(FragmentNavigator.this.fragmentManager);
                if (isEmpty) {
                    Log.i(FragmentNavigator.this.logTag, "onBackPressed: but back stack is empty");
                    return false;
                }
                Log.i(FragmentNavigator.this.logTag, "onBackPressed: pop back stack immediate");
                // The tag must be read before popping, because findTopFragment matches against the
                // top back stack entry name, which changes once the pop runs.
                Fragment topFragment = FragmentNavigator.this.findTopFragment();
                final String topTag = topFragment != null ? topFragment.getTag() : null;
                FragmentManager manager = FragmentNavigator.this.fragmentManager;
                boolean popped = false;
                boolean result;
                // After onSaveInstanceState the pop throws, and that counts as not popped.
                try {
                    popped = manager.popBackStackImmediate();
                } catch (Exception e) {
                }
                result = popped;

                // This runs with a null result only when the pop succeeded. A null topTag only
                // logs an error.
                if (popped) {
                    FragmentNavigator.this.completeDeferred(topTag, null);
                }
                return result;
            }
        };
    }

    /**
     * The back stack entry is named with the fragment tag. findTopFragment, popFragmentWithResult
     * and cleanUpBackStack all rely on that name. This throws IllegalStateException when the
     * transaction does not allow adding to the back stack.
     */
    public static final void addToBackStack(FragmentNavigator navigator, FragmentTransaction transaction, String name) {
        if (transaction.isAddToBackStackAllowed()) {
            transaction.addToBackStack(name);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            Log.i(navigator.logTag, "add to stack " + name);
        } else {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
    }

    /**
     * Drops every entry equal to the fragment's current tag, duplicates included; a class with no
     * list is left alone and nothing is logged.
     */
    public final <T extends Fragment> void removeFragmentTags(T fragment) {
        String baseTag = this.getBaseTag(fragment.getClass());
        List currentTags = this.getTagMap().get(baseTag);
        if (currentTags != null) {
            CollectionsKt.removeAll(currentTags, new TagMatchPredicate(fragment));
            this.getTagMap().put(baseTag, currentTags);
            Log.i(this.logTag, "remove instance tag " + fragment.getTag());
        }

    }

    /**
     * createDeferred runs first and writes the id into the fragment's arguments, so buildTag
     * inside the block yields the same tag that keys the deferred map. The deferred completes only
     * when that tag later reaches completeDeferred.
     */
    public <T> Deferred<T> navigateDeferred(final Fragment fragment, final boolean addToBackStack, final NavigationTransition options) {
        final CompletableDeferred<T> deferred = this.createDeferred(fragment);
        final class AddFragmentAction extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
            AddFragmentAction() {
                super(1);
            }

            @Override
            public Unit invoke(FragmentTransaction receiver) {
                final String tag = FragmentNavigator.this.buildTag(fragment);
                FragmentNavigator.this.registerTag(fragment);
                if (addToBackStack) {
                    FragmentNavigator.addToBackStack(FragmentNavigator.this, receiver, tag);
                }

                // With no options it falls back to the R.anim slide set; the four ids are passed
                // in setCustomAnimations order.
                NavigationTransition op = options != null ? options : new NavigationTransition(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                receiver.setCustomAnimations(op.enterAnim, op.exitAnim, op.popEnterAnim, op.popExitAnim);
                // Checked after the back stack entry and animations are set; the exception leaves
                // commitTransaction before any commit, while the deferred is already in the map.
                if (FragmentNavigator.this.containerViewId == 0) {
                    throw new IllegalArgumentException("Must use non-zero containerViewId");
                } else {
                    receiver.replace(FragmentNavigator.this.containerViewId, fragment, tag);
                    return Unit.INSTANCE;
                }
            }
        }
        // Mask 3 makes this a commitAllowingStateLoss followed by executePendingTransactions.
        commitTransactionWithDefaults(this, this.fragmentManager, false, false, new AddFragmentAction(), 3, null);
        return deferred;
    }

    /**
     * Resets to a single root. cleanUpBackStack completes the deferreds of named entries with null
     * and pops the whole stack. ReplaceFragmentAction then removes all fragments and adds this one
     * without a back stack entry. The fallback back handler and cleanUpBackStack therefore never
     * complete this root's deferred.
     */
    public <T> Deferred<T> navigateNow(Fragment fragment) {
        this.cleanUpBackStack(this.fragmentManager);
        final CompletableDeferred<T> deferred = this.createDeferred(fragment);
        final String tag = this.buildTag(fragment);
        this.registerTag(fragment);
        this.lastFragmentTag = tag;
        commitTransactionWithDefaults(this, this.fragmentManager, false, false, new ReplaceFragmentAction(this.fragmentManager, this, fragment, tag), 3, null);
        return deferred;
    }

    /**
     * The entry is removed before its state is checked, so a tag is completed at most once and a
     * second call logs NOT FOUND.
     */
    public final <T> void completeDeferred(String tag, T result) {
        boolean isCallActionError = tag == null || tag.length() == 0;
        if (isCallActionError) {
            Log.e(this.logTag, "GLOBAL NAV ID EMPTY");
        } else {
            CompletableDeferred deferred = (CompletableDeferred) ((ArrayMap) this.deferredMap.getValue()).remove(tag);
            if (deferred == null) {
                Log.e(this.logTag, "GLOBAL NAV ID NOT FOUND : " + tag);
            } else if (deferred.isCancelled() || deferred.isCompleted()) {
                Log.i(this.logTag, "TRANSACTION CANCELED OR COMPLETED. GLOBAL NAV ID " + tag);
            } else if (deferred.isActive()) {
                deferred.complete(result);
                Log.i(this.logTag, "complete deferred: " + tag);
            } else {
                String simpleName = CompletableDeferred.class.getSimpleName();
                Log.e(this.logTag, "TYPE MISS MATCH, NEEDED: " + simpleName + " ACTUAL: " + result);
            }
        }

    }

    /**
     * Follows the same sequence as navigateDeferred, but DialogFragment.show adds the dialog under
     * its tag and commits on its own. No container is needed, and animations are set only when
     * options are given.
     */
    public final <T> Deferred<T> showDialogDeferred(final DialogFragment dialog, final boolean addToBackStack, final NavigationTransition options) {
        final CompletableDeferred<T> deferred = this.createDeferred(dialog);
        final class ShowDialogAction extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
            ShowDialogAction() {
                super(1);
            }

            @Override
            public Unit invoke(FragmentTransaction receiver) {
                String tag = FragmentNavigator.this.buildTag(dialog);
                FragmentNavigator.this.registerTag(dialog);
                if (addToBackStack) {
                    FragmentNavigator.addToBackStack(FragmentNavigator.this, receiver, tag);
                }

                NavigationTransition op = options;
                if (op != null) {
                    receiver.setCustomAnimations(op.enterAnim, op.exitAnim, op.popEnterAnim, op.popExitAnim);
                }

                dialog.show(receiver, tag);
                return Unit.INSTANCE;
            }
        }
        // the dialog action commits on its own, so no extra commit here
        this.commitTransaction(this.fragmentManager, false, false, new ShowDialogAction());
        return deferred;
    }

    /**
     * Bit 1 of mask forces allowingStateLoss to false and bit 2 forces now to true. Every call
     * here passes 3, so both apply, and commitTransaction skips its first branch and takes
     * commitAllowingStateLoss.
     */
    public static void commitTransactionWithDefaults(FragmentNavigator navigator, FragmentManager fragmentManager, boolean allowingStateLoss, boolean now, Function1 block, int mask, Object unused) {
        if ((mask & 1) != 0) {
            allowingStateLoss = false;
        }

        if ((mask & 2) != 0) {
            now = true;
        }

        navigator.commitTransaction(fragmentManager, allowingStateLoss, now, block);
    }

    /**
     * The block fills the transaction before anything else. allowingStateLoss takes precedence
     * over now. When both are false, the transaction is not committed here.
     */
    public final void commitTransaction(FragmentManager fragmentManager, boolean allowingStateLoss, boolean now, Function1<? super FragmentTransaction, Unit> block) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        block.invoke(transaction);
        if (allowingStateLoss) {
            transaction.commit();
        } else if (now) {
            transaction.commitAllowingStateLoss();
        }

        // Runs the pending work at once; this is allowed after the state is saved too.
        fragmentManager.executePendingTransactions();
    }

    /**
     * With false, only the fragment matching the top back stack entry counts. With true and an
     * empty back stack, it uses the fragment under lastFragmentTag instead.
     */
    @Override
    public Fragment getPrimaryFragment(boolean defaultFragment) {
        return !defaultFragment ? this.findTopFragment() : (!this.isBackStackEmpty(this.fragmentManager) ? this.findTopFragment() : this.fragmentManager.findFragmentByTag(this.lastFragmentTag));
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        return this.fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Appends the current tag to the class list, creating the list on first use; duplicates are
     * kept, and removeFragmentTags drops them all together.
     */
    public final <T extends Fragment> void registerTag(T fragment) {
        String baseTag = this.getBaseTag(fragment.getClass());
        List<String> tagList = this.getTagMap().get(baseTag);
        tagList = tagList != null ? tagList : new ArrayList<String>();
        tagList.add(this.buildTag(fragment));
        this.getTagMap().put(baseTag, tagList);
    }

    /**
     * Walks entries from the top down to index 0. For each named entry it drops that name from
     * matching class lists and completes its deferred with null. The bottom entry's id then goes
     * to popBackStackImmediate.
     */
    public final void cleanUpBackStack(final FragmentManager manager) {
        if (!this.isBackStackEmpty(manager)) {
            for (int index = manager.getBackStackEntryCount() - 1; index >= 0; index--) {
                FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(index);
                String name = entry.getName();
                if (name != null) {
                    for (Map.Entry<String, List<String>> tagEntry : this.getTagMap().entrySet()) {
                        String currentTag = tagEntry.getKey();
                        List tagList = tagEntry.getValue();
                        // With key Foo and name Foo_3, removing the prefix Foo_ leaves 3, which
                        // parses as a long, so the name is dropped from Foo's list. For key Bar
                        // the prefix is not present and the whole name does not parse, so Bar's
                        // list is untouched.
                        if (StringsKt.toLongOrNull(StringsKt.removePrefix(name, currentTag + "_")) != null) {
                            CollectionsKt.removeAll(tagList, new TagEqualsPredicate(this, name));
                            this.getTagMap().put(currentTag, tagList);
                        }
                    }

                    // Runs even if no class list contained the name.
                    this.completeDeferred(name, null);
                }
            }

            // Entry 0 is the oldest, so the inclusive pop clears the whole back stack in one call.
            // Fragments added without a back stack entry are not visited by the loop above.
            FragmentManager.BackStackEntry firstEntry = manager.getBackStackEntryAt(0);
            manager.popBackStackImmediate(firstEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

    }

    /**
     * Always adds a back stack entry; the returned deferred is dropped.
     */
    @Override
    public void navigateTo(Fragment fragment, NavigationTransition options) {
        this.navigateDeferred(fragment, true, options);
    }

    @Override
    public boolean popBackStack() {
        return popBackStackWithResult((Object) null);
    }

    /**
     * False when no fragment matches the top back stack entry, for example when the back stack is
     * empty.
     */
    @Override
    public <T> boolean popBackStackWithResult(T result) {
        Fragment fragment = this.findTopFragment();
        return fragment != null ? popFragmentWithResult(fragment, result) : false;
    }

    /**
     * Walks fragments newest first and returns the first added one whose tag equals the top back
     * stack entry's name. With an empty back stack that name is null, so only a fragment without a
     * tag can match; fragments added by this navigator are given tags.
     */
    @Override
    public Fragment findTopFragment() {
        List<Fragment> fragments = this.fragmentManager.getFragments();
        ListIterator<Fragment> iterator = fragments.listIterator(fragments.size());
        while (iterator.hasPrevious()) {
            Fragment fragment = iterator.previous();
            // skip Glide's headless manager fragment
            if (!Intrinsics.areEqual(fragment.getTag(), "com.bumptech.glide.manager") && fragment.isAdded()) {
                FragmentManager.BackStackEntry topEntry = this.isBackStackEmpty(this.fragmentManager) ? null : this.fragmentManager.getBackStackEntryAt(this.fragmentManager.getBackStackEntryCount() - 1);
                Object topName = topEntry != null ? topEntry.getName() : null;
                if (Intrinsics.areEqual(topName, fragment.getTag())) {
                    return fragment;
                }
            }
        }

        return null;
    }

    /**
     * A class counts as present only if one of its stored tags still resolves in the
     * FragmentManager, since the lists can hold tags of fragments that are gone.
     */
    @Override
    public <T extends Fragment> boolean hasFragment(Class<T> t) {
        String fragmentTag = t.getName();
        List tagList = this.getTagMap().get(fragmentTag);
        if (tagList == null) {
            tagList = CollectionsKt.emptyList();
        }

        if (tagList.isEmpty()) {
            return false;
        }

        for (String tag : (List<String>) tagList) {
            if (this.fragmentManager.findFragmentByTag(tag) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Goes through navigateNow, so it clears the back stack and replaces every fragment rather
     * than pushing.
     */
    @Override
    public void navigate(Fragment fragment) {
        this.navigateNow(fragment);
    }

    /**
     * Each call takes a fresh id and overwrites KEY_GLOBAL_DIALOG_ID in the fragment's arguments,
     * reusing its Bundle or creating one. The key is built after the id is stored, so the first
     * fragment of class Foo on a navigator gets id 0 and key Foo_0. Calling this twice for one
     * fragment gives it a new key, while the earlier deferred stays in the map.
     */
    public final <T> CompletableDeferred<T> createDeferred(Fragment fragment) {
        // No parent Job, so cancelling an awaiting coroutine does not cancel this deferred.
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
        long dialogId = ((AtomicLong) this.deferredIdCounter.getValue()).getAndIncrement();
        Log.i(this.logTag, "createPopDeferred " + fragment.getClass().getSimpleName() + " id:" + dialogId);
        Bundle arguments = fragment.getArguments();
        Bundle args = arguments != null ? arguments : new Bundle();

        args.putLong("KEY_GLOBAL_DIALOG_ID", dialogId);
        fragment.setArguments(args);
        ((ArrayMap) this.deferredMap.getValue()).put(this.buildTag(fragment), deferred);
        return deferred;
    }

    @Override
    public void showDialog(DialogFragment dialog, boolean addToBackStack, NavigationTransition options) {
        this.showDialogDeferred(dialog, addToBackStack, options);
    }

    /**
     * Tag lists are keyed by this; hasFragment and findFragmentByClass compute the same key with
     * getName.
     */
    public final <T extends Fragment> String getBaseTag(Class<T> clazz) {
        return clazz.getName();
    }

    /**
     * A primary fragment that implements BackHandler fully decides the outcome. The fallback runs
     * only when it does not implement the interface, not when it returns false.
     */
    @Override
    public boolean onBackPressed() {
        Fragment primaryFragment = getPrimaryFragment();
        BackHandler handler;
        if (primaryFragment instanceof BackHandler) {
            handler = (BackHandler) primaryFragment;
        } else {
            handler = null;
        }

        if (handler == null) {
            handler = this.backHandler;
        }

        return handler.onBackPressed();
    }

    /**
     * The value comes from the result later passed to completeDeferred for this fragment's tag,
     * which is null for plain pops and back presses.
     */
    @Override
    public <T> Object navigateAwait(Fragment fragment, NavigationTransition options, Continuation<? super T> continuation) {
        return this.<T>navigateDeferred(fragment, true, options).await(continuation);
    }

    @Override
    public Object navigateAwait(Fragment fragment, Continuation<? super Object> continuation) {
        return SuspendNavigator.DefaultImpls.navigateAwait(this, fragment, continuation);
    }

    @Override
    public Object navigateForResult(Fragment fragment, Continuation<? super Boolean> continuation) {
        return SuspendNavigator.DefaultImpls.navigateForResult(this, fragment, continuation);
    }

    @Override
    public <T> Object showDialogAwait(DialogFragment dialog, Continuation<? super T> continuation) {
        return SuspendNavigator.DefaultImpls.showDialogAwait(this, dialog, continuation);
    }

    // tag is "<class name>_<dialog id>", with -1 when the fragment has no id yet
    public final <T extends Fragment> String buildTag(T fragment) {
        StringBuilder builder = new StringBuilder();
        String baseTag = this.getBaseTag(fragment.getClass());
        Bundle arguments = fragment.getArguments();
        long dialogId;
        if (arguments != null) {
            dialogId = arguments.getLong("KEY_GLOBAL_DIALOG_ID", -1L);
        } else {
            dialogId = -1L;
        }

        return builder.append(baseTag).append('_').append(dialogId).toString();
    }

    /**
     * Returns the tag the fragment would get now; it changes after createDeferred stores a new id.
     */
    @Override
    public <T extends Fragment> String generateTag(T fragment) {
        return this.buildTag(fragment);
    }

    @Override
    public boolean popFragment(Fragment fragment) {
        return popFragmentWithResult(fragment, (Object) null);
    }

    /**
     * If an entry with this tag exists, it and every entry above it are popped, but only this
     * tag's deferred is completed. Otherwise the fragment is removed by a transaction and the
     * method still returns true. False comes only from popBackStackImmediate.
     */
    @Override
    public <T> boolean popFragmentWithResult(Fragment fragment, T result) {
        final String tag = fragment.getTag();
        Log.i(this.logTag, "try pop " + tag);
        this.removeFragmentTags(fragment);
        FragmentManager manager = this.fragmentManager;
        FragmentManager.BackStackEntry backstackEntry = null;
        if (!this.isBackStackEmpty(manager)) {
            // Searched from the top, so if two entries share the name, the newest one is chosen.
            for (int index = manager.getBackStackEntryCount() - 1; index >= 0; index--) {
                FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(index);
                if (Intrinsics.areEqual(entry.getName(), tag)) {
                    backstackEntry = entry;
                    break;
                }
            }
        }

        boolean wasBackStackPopped = true;
        if (backstackEntry != null) {
            wasBackStackPopped = this.fragmentManager.popBackStackImmediate(backstackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            commitTransactionWithDefaults(this, this.fragmentManager, false, false, new RemoveFragmentAction(fragment), 3, null);
            Log.i(this.logTag, "pop stack " + tag + " failed, target not found");
        }

        this.completeDeferred(tag, result);
        Log.i(this.logTag, "pop " + tag + " result=" + wasBackStackPopped);
        return wasBackStackPopped;
    }

    /**
     * Only clears the dialog's tags and completes its deferred with the result; it does not
     * dismiss or remove the dialog.
     */
    @Override
    public <T> void dismissDialog(DialogFragment dialog, T result) {
        this.removeFragmentTags(dialog);
        this.completeDeferred(dialog.getTag(), result);
    }

    @Override
    public <T> Object showDialogAwait(DialogFragment dialog, boolean addToBackStack, NavigationTransition options, Continuation<? super T> continuation) {
        return this.<T>showDialogDeferred(dialog, addToBackStack, options).await(continuation);
    }

    public final boolean isBackStackEmpty(FragmentManager manager) {
        return manager.getBackStackEntryCount() == 0;
    }

    /**
     * Named entries' deferreds complete with null and the whole back stack is popped.
     */
    @Override
    public void cleanUp() {
        this.cleanUpBackStack(this.fragmentManager);
    }

    public final ArrayMap<String, List<String>> getTagMap() {
        return (ArrayMap) this.tagMap.getValue();
    }

    /**
     * Tags are tried newest first, so the most recently registered live fragment of the class
     * wins. It returns null when the class has no tags or none still resolves.
     */
    @Override
    public <T extends Fragment> T findFragmentByClass(Class<T> clazz) {
        String fragmentTag = clazz.getName();
        List tagList = this.getTagMap().get(fragmentTag);
        if (tagList == null) {
            tagList = CollectionsKt.emptyList();
        }

        if (tagList.isEmpty()) {
            return null;
        }

        ListIterator iterator = tagList.listIterator(tagList.size());
        Fragment found = null;
        while (iterator.hasPrevious()) {
            found = this.fragmentManager.findFragmentByTag((String) iterator.previous());
            if (found != null) {
                break;
            }
        }

        return found instanceof Fragment ? (T) found : null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
