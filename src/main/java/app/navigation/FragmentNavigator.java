package app.navigation;

import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.resources.R;

import e.k.a.e.w.u;

import e0.n.a.f0_2;
import e0.n.a.s;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import z.a.l0_2;
import z.a.r;

/**
 * Routes fragments through one fragment manager and container. Each navigation gets a deferred
 * result keyed by its tag "<class name>_<id>". That deferred is completed once, by a pop, a
 * dismiss or a back press, and then removed. The tag map lists every tag issued per class name.
 */
public class FragmentNavigator implements Navigator, BackHandler {
    public static final Companion companion = new Companion(null);
    /**
     * This counter is static, so all navigators share it. The first instance logs as NAVIGATOR0,
     * the next as NAVIGATOR1.
     */
    public static final j0.e_2 navigatorIdCounter = u.k2(NavIdSupplier.INSTANCE);
    public final int containerViewId;
    /**
     * Only navigateNow sets this. getPrimaryFragment(true) falls back to it when the back stack is
     * empty.
     */
    public String lastFragmentTag;
    /**
     * Ids restart at 0 in each navigator, so a tag is unique only within one navigator.
     */
    public final j0.e_2 deferredIdCounter;
    public final j0.e_2 deferredMap;
    public final j0.e_2 tagMap;
    public final String logTag;
    public final e0.n.a.j fragmentManager;
    public final BackHandler backHandler;

    public FragmentNavigator(e0.n.a.j fragmentManager, int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.containerViewId = containerViewId;
        StringBuilder builder = new StringBuilder();
        this.logTag = builder.append("NAVIGATOR").append(((AtomicLong) navigatorIdCounter.getValue()).getAndIncrement()).toString();
        this.deferredIdCounter = u.k2(DialogIdSupplier.INSTANCE);
        this.tagMap = u.k2(TagMapSupplier.INSTANCE);
        this.deferredMap = u.k2(DeferredMapSupplier.INSTANCE);
        this.backHandler = new BackHandler() {
            @Override
            public boolean onBackPressed() {
                // This is the fallback used when the top fragment is not itself a BackHandler.
                boolean isEmpty = FragmentNavigator.this.isBackStackEmpty(FragmentNavigator.this.fragmentManager);
                if (isEmpty) {
                    Log.i(FragmentNavigator.this.logTag, "onBackPressed: but back stack is empty");
                    return false;
                }
                Log.i(FragmentNavigator.this.logTag, "onBackPressed: pop back stack immediate");
                Fragment topFragment = FragmentNavigator.this.findTopFragment();
                // The tag is captured before popping, because afterwards the top fragment is a
                // different one. Its deferred is completed below.
                final String topTag = topFragment != null ? topFragment.x_2 : null;
                e0.n.a.j manager = FragmentNavigator.this.fragmentManager;
                boolean popped = false;
                boolean result;
                // A manager that is not e0.n.a.k is reported as handled without any pop.
                if (!(manager instanceof e0.n.a.k)) {
                    result = true;
                } else {
                    boolean stateSaved;
                    try {
                        // If j() throws, this counts as false and the plain path below is taken.
                        stateSaved = ((e0.n.a.k) manager).j();
                    } catch (Exception e) {
                        e.printStackTrace();
                        stateSaved = false;
                    }
                    if (stateSaved) {
                        // Temporarily clear the saved/stopped flags so the pop can run
                        e0.n.a.k impl = (e0.n.a.k) manager;
                        // The old values are kept so they can be put back after the pop. The catch
                        // below swallows errors, so they are always restored.
                        boolean oldU = impl.u;
                        boolean oldV = impl.v;
                        impl.u = false;
                        impl.v = false;
                        try {
                            popped = manager.k();
                        } catch (Exception e) {
                        }
                        result = popped;
                        impl.v = oldV;
                        impl.u = oldU;
                    } else {
                        try {
                            popped = manager.k();
                        } catch (Exception e) {
                        }
                        result = popped;
                    }
                }

                // This runs with a null result even when nothing was popped. A null topTag only
                // logs an error.
                FragmentNavigator.this.completeDeferred(topTag, null);
                return result;
            }
        };
    }

    /**
     * The back stack entry is named with the fragment tag. findTopFragment, popFragmentWithResult
     * and cleanUpBackStack all rely on that name. This throws IllegalStateException when
     * transaction.i is false.
     */
    public static final void addToBackStack(FragmentNavigator navigator, s transaction, String name) {
        if (transaction.i) {
            transaction.h = true;
            transaction.j = name;
            transaction.f = 0;
            Log.i(navigator.logTag, "add to stack " + name);
        } else {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
    }

    /**
     * Drops every tag in the fragment's class list that equals its current tag. The list stays in
     * the map even when it ends up empty.
     */
    public final <T extends Fragment> void removeFragmentTags(T fragment) {
        String baseTag = this.getBaseTag(fragment.getClass());
        List currentTags = this.getTagMap().get(baseTag);
        if (currentTags != null) {
            u.O2(currentTags, new TagMatchPredicate(fragment));
            this.getTagMap().put(baseTag, currentTags);
            Log.i(this.logTag, "remove instance tag " + fragment.x_2);
        }

    }

    /**
     * createDeferred runs first so the fragment's arguments already hold its id when buildTag runs
     * inside the action. Otherwise the tag would end in _-1 and would not match the deferred's
     * key.
     */
    public <T> l0_2<T> navigateDeferred(final Fragment fragment, final boolean addToBackStack, final NavigationTransition options) {
        final r<T> deferred = this.createDeferred(fragment);
        final class AddFragmentAction extends j0.t.c.j implements j0.t.b.l {
            AddFragmentAction() {
                super(1);
            }

            @Override
            public Object P(Object o) {
                s receiver = (s) o;
                final String tag = FragmentNavigator.this.buildTag(fragment);
                FragmentNavigator.this.registerTag(fragment);
                if (addToBackStack) {
                    FragmentNavigator.addToBackStack(FragmentNavigator.this, receiver, tag);
                }

                // When no options are given, the slide-right animations are the default.
                NavigationTransition op = options != null ? options : new NavigationTransition(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                receiver.b_4 = op.enterAnim;
                receiver.c = op.exitAnim;
                receiver.d = op.popEnterAnim;
                receiver.e_3 = op.popExitAnim;
                // This is checked while the transaction is built, so a zero id throws from the
                // navigate call itself.
                if (FragmentNavigator.this.containerViewId == 0) {
                    throw new IllegalArgumentException("Must use non-zero containerViewId");
                } else {
                    receiver.g(FragmentNavigator.this.containerViewId, fragment, tag, 2);
                    return j0.n.a;
                }
            }
        }
        // Mask 3 forces allowingStateLoss=false and now=true, overriding the false values passed.
        commitTransactionWithDefaults(this, this.fragmentManager, false, false, new AddFragmentAction(), 3, null);
        return deferred;
    }

    /**
     * The back stack is trimmed first, then the current fragments are replaced without adding a
     * back stack entry. The new tag becomes the root used by getPrimaryFragment(true).
     */
    public <T> l0_2<T> navigateNow(Fragment fragment) {
        this.cleanUpBackStack(this.fragmentManager);
        final r<T> deferred = this.createDeferred(fragment);
        final String tag = this.buildTag(fragment);
        this.registerTag(fragment);
        this.lastFragmentTag = tag;
        commitTransactionWithDefaults(this, this.fragmentManager, false, false, new ReplaceFragmentAction(this.fragmentManager, this, fragment, tag), 3, null);
        return deferred;
    }

    /**
     * The deferred is removed before any check, so a tag completes at most once. A second call
     * only logs "NOT FOUND". A null or empty tag completes nothing.
     */
    public final <T> void completeDeferred(String tag, T result) {
        boolean isCallActionError = tag == null || tag.length() == 0;
        if (isCallActionError) {
            Log.e(this.logTag, "GLOBAL NAV ID EMPTY");
        } else {
            r deferred = (r) ((ArrayMap) this.deferredMap.getValue()).remove(tag);
            if (deferred == null) {
                Log.e(this.logTag, "GLOBAL NAV ID NOT FOUND : " + tag);
            } else if (deferred.isCancelled() || deferred.e0()) {
                Log.i(this.logTag, "TRANSACTION CANCELED OR COMPLETED. GLOBAL NAV ID " + tag);
            } else if (deferred.a()) {
                deferred.L(result);
                Log.i(this.logTag, "complete deferred: " + tag);
            } else {
                String simpleName = r.class.getSimpleName();
                Log.e(this.logTag, "TYPE MISS MATCH, NEEDED: " + simpleName + " ACTUAL: " + result);
            }
        }

    }

    /**
     * Unlike navigateDeferred, no default animations are applied, and the dialog is added with
     * container id 0.
     */
    public final <T> l0_2<T> showDialogDeferred(final e0.n.a.c dialog, final boolean addToBackStack, final NavigationTransition options) {
        final r<T> deferred = this.createDeferred(dialog);
        final class ShowDialogAction extends j0.t.c.j implements j0.t.b.l {
            ShowDialogAction() {
                super(1);
            }

            @Override
            public Object P(Object o) {
                s receiver = (s) o;
                String tag = FragmentNavigator.this.buildTag(dialog);
                FragmentNavigator.this.registerTag(dialog);
                if (addToBackStack) {
                    FragmentNavigator.addToBackStack(FragmentNavigator.this, receiver, tag);
                }

                NavigationTransition op = options;
                if (op != null) {
                    receiver.b_4 = op.enterAnim;
                    receiver.c = op.exitAnim;
                    receiver.d = op.popEnterAnim;
                    receiver.e_3 = op.popExitAnim;
                }

                dialog.j0_3 = false;
                dialog.k0 = true;
                receiver.g(0, dialog, tag, 1);
                dialog.i0 = false;
                dialog.g0 = receiver.d();
                return j0.n.a;
            }
        }
        // the dialog action commits on its own, so no extra commit here
        this.commitTransaction(this.fragmentManager, false, false, new ShowDialogAction());
        return deferred;
    }

    /**
     * Bit 1 of mask forces allowingStateLoss=false and bit 2 forces now=true. For example, mask 3
     * gives (false, true) whatever was passed.
     */
    public static void commitTransactionWithDefaults(FragmentNavigator navigator, e0.n.a.j fragmentManager, boolean allowingStateLoss, boolean now, j0.t.b.l block, int mask, Object unused) {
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
     * over now. When both are false, neither d() nor e() is called.
     */
    public final void commitTransaction(e0.n.a.j fragmentManager, boolean allowingStateLoss, boolean now, j0.t.b.l<? super s, j0.n> block) {
        s transaction = new e0.n.a.a((e0.n.a.k) fragmentManager);
        block.P(transaction);
        if (allowingStateLoss) {
            transaction.d();
        } else if (now) {
            transaction.e();
        }

        f0_2 executePending = new f0_2(fragmentManager);
        // Pending work is run only for e0.n.a.k managers. Any other manager is left as is.
        boolean isImpl = fragmentManager instanceof e0.n.a.k;
        if (isImpl) {
            boolean stateSaved;
            try {
                stateSaved = ((e0.n.a.k) fragmentManager).j();
            } catch (Exception e) {
                e.printStackTrace();
                stateSaved = false;
            }

            if (stateSaved) {
                // Temporarily clear the saved/stopped flags so pending actions can run
                e0.n.a.k impl = (e0.n.a.k) fragmentManager;
                boolean oldU = impl.u;
                boolean oldV = impl.v;
                impl.u = false;
                impl.v = false;
                executePending.invoke();
                impl.v = oldV;
                impl.u = oldU;
            } else {
                executePending.invoke();
            }
        }
    }

    @Override
    public Fragment getPrimaryFragment(boolean defaultFragment) {
        // With false this is always the top back stack fragment. With true and an empty back stack
        // it is the fragment tagged lastFragmentTag.
        return !defaultFragment ? this.findTopFragment() : (!this.isBackStackEmpty(this.fragmentManager) ? this.findTopFragment() : this.fragmentManager.d(this.lastFragmentTag));
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        return this.fragmentManager.d(tag);
    }

    /**
     * The tag is appended even if it is already listed, so duplicates are possible. It must be
     * called after the id is in the arguments.
     */
    public final <T extends Fragment> void registerTag(T fragment) {
        String baseTag = this.getBaseTag(fragment.getClass());
        List<String> tagList = this.getTagMap().get(baseTag);
        tagList = tagList != null ? tagList : new ArrayList<String>();
        tagList.add(this.buildTag(fragment));
        this.getTagMap().put(baseTag, tagList);
    }

    /**
     * Walks entries from the top down to index 1. For each named entry it drops that name from
     * matching class lists and completes its deferred with null. The bottom entry's id then goes
     * to j0, and its deferred is not completed here.
     */
    public final void cleanUpBackStack(final e0.n.a.j manager) {
        if (!this.isBackStackEmpty(manager)) {
            for (int index = manager.f() - 1; index >= 1; index--) {
                e0.n.a.j.a entry = manager.e(index);
                String name = entry.a();
                if (name != null) {
                    for (Map.Entry<String, List<String>> tagEntry : this.getTagMap().entrySet()) {
                        String currentTag = tagEntry.getKey();
                        List tagList = tagEntry.getValue();
                        // Entry names are tags, so each class key is tried with "_" appended.
                        if (j0.z.f.G(j0.z.f.t(name, currentTag + "_")) != null) {
                            u.O2(tagList, new TagEqualsPredicate(this, name));
                            this.getTagMap().put(currentTag, tagList);
                        }
                    }

                    this.completeDeferred(name, null);
                }
            }

            // Index 0 exists because the back stack was checked to be non-empty.
            e0.n.a.j.a firstEntry = manager.e(0);
            d0.a.a.a.a.j0(manager, firstEntry.getId(), 1);
        }

    }

    @Override
    public void navigateTo(Fragment fragment, NavigationTransition options) {
        this.navigateDeferred(fragment, true, options);
    }

    @Override
    public boolean popBackStack() {
        return popBackStackWithResult((Object) null);
    }

    @Override
    public <T> boolean popBackStackWithResult(T result) {
        Fragment fragment = this.findTopFragment();
        // Without a top fragment nothing is popped or completed.
        return fragment != null ? popFragmentWithResult(fragment, result) : false;
    }

    @Override
    public Fragment findTopFragment() {
        List<Fragment> fragments = this.fragmentManager.i();
        ListIterator<Fragment> iterator = fragments.listIterator(fragments.size());
        while (iterator.hasPrevious()) {
            Fragment fragment = iterator.previous();
            // skip Glide's headless manager fragment
            if (!j0.t.c.i.a(fragment.x_2, "com.bumptech.glide.manager") && fragment.W()) {
                e0.n.a.j.a topEntry = this.isBackStackEmpty(this.fragmentManager) ? null : this.fragmentManager.e(this.fragmentManager.f() - 1);
                Object topName = topEntry != null ? topEntry.a() : null;
                if (j0.t.c.i.a(topName, fragment.x_2)) {
                    return fragment;
                }
            }
        }

        return null;
    }

    @Override
    public <T extends Fragment> boolean hasFragment(Class<T> t) {
        String fragmentTag = t.getName();
        List tagList = this.getTagMap().get(fragmentTag);
        if (tagList == null) {
            tagList = j0.o.h_2.a_4;
        }

        if (tagList.isEmpty()) {
            return false;
        }

        for (String tag : (List<String>) tagList) {
            if (this.fragmentManager.d(tag) != null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void navigate(Fragment fragment) {
        this.navigateNow(fragment);
    }

    /**
     * The id is written into the arguments under KEY_GLOBAL_DIALOG_ID, replacing any earlier one.
     * The map key is built afterwards, e.g. id 3 gives "<class name>_3". A deferred already stored
     * under that key is replaced.
     */
    public final <T> r<T> createDeferred(Fragment fragment) {
        r deferred = u.b(null, 1);
        long dialogId = ((AtomicLong) this.deferredIdCounter.getValue()).getAndIncrement();
        Log.i(this.logTag, "createPopDeferred " + fragment.getClass().getSimpleName() + " id:" + dialogId);
        Bundle arguments = fragment.f_3;
        Bundle args = arguments != null ? arguments : new Bundle();

        args.putLong("KEY_GLOBAL_DIALOG_ID", dialogId);
        fragment.A0(args);
        ((ArrayMap) this.deferredMap.getValue()).put(this.buildTag(fragment), deferred);
        return deferred;
    }

    @Override
    public void showDialog(e0.n.a.c dialog, boolean addToBackStack, NavigationTransition options) {
        this.showDialogDeferred(dialog, addToBackStack, options);
    }

    public final <T extends Fragment> String getBaseTag(Class<T> clazz) {
        return clazz.getName();
    }

    @Override
    public boolean onBackPressed() {
        Fragment primaryFragment = u.A1(this, false, 1, null);
        BackHandler handler;
        // A top fragment that is a BackHandler decides alone. If it returns false, that is
        // returned as is and the navigator's handler is not tried.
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

    @Override
    public <T> Object navigateAwait(Fragment fragment, NavigationTransition options, j0.q.d<? super T> continuation) {
        // This always adds to the back stack.
        return this.navigateDeferred(fragment, true, options).g0(continuation);
    }

    // tag is "<class name>_<dialog id>", with -1 when the fragment has no id yet
    public final <T extends Fragment> String buildTag(T fragment) {
        StringBuilder builder = new StringBuilder();
        String baseTag = this.getBaseTag(fragment.getClass());
        Bundle arguments = fragment.f_3;
        long dialogId;
        if (arguments != null) {
            dialogId = arguments.getLong("KEY_GLOBAL_DIALOG_ID", -1L);
        } else {
            dialogId = -1L;
        }

        // For example, class a.B with id 5 gives "a.B_5".
        return builder.append(baseTag).append('_').append(dialogId).toString();
    }

    @Override
    public <T extends Fragment> String generateTag(T fragment) {
        return this.buildTag(fragment);
    }

    @Override
    public boolean popFragment(Fragment fragment) {
        return popFragmentWithResult(fragment, (Object) null);
    }

    @Override
    public <T> boolean popFragmentWithResult(Fragment fragment, T result) {
        final String tag = fragment.x_2;
        Log.i(this.logTag, "try pop " + tag);
        this.removeFragmentTags(fragment);
        e0.n.a.j manager = this.fragmentManager;
        e0.n.a.j.a backstackEntry = null;
        if (!this.isBackStackEmpty(manager)) {
            for (int index = manager.f() - 1; index >= 0; index--) {
                e0.n.a.j.a entry = manager.e(index);
                if (j0.t.c.i.a(entry.a(), tag)) {
                    backstackEntry = entry;
                    break;
                }
            }
        }

        // This starts as true, so the not-found path still reports success.
        boolean wasBackStackPopped = true;
        if (backstackEntry != null) {
            wasBackStackPopped = d0.a.a.a.a.j0(this.fragmentManager, backstackEntry.getId(), 1);
        } else {
            commitTransactionWithDefaults(this, this.fragmentManager, false, false, new RemoveFragmentAction(fragment), 3, null);
            Log.i(this.logTag, "pop stack " + tag + " failed, target not found");
        }

        this.completeDeferred(tag, result);
        Log.i(this.logTag, "pop " + tag + " result=" + wasBackStackPopped);
        return wasBackStackPopped;
    }

    @Override
    public <T> void dismissDialog(e0.n.a.c dialog, T result) {
        this.removeFragmentTags(dialog);
        this.completeDeferred(dialog.x_2, result);
    }

    @Override
    public <T> Object showDialogAwait(e0.n.a.c dialog, boolean addToBackStack, NavigationTransition options, j0.q.d<? super T> continuation) {
        return this.showDialogDeferred(dialog, addToBackStack, options).g0(continuation);
    }

    public final boolean isBackStackEmpty(e0.n.a.j manager) {
        return manager.f() == 0;
    }

    @Override
    public void cleanUp() {
        this.cleanUpBackStack(this.fragmentManager);
    }

    public final ArrayMap<String, List<String>> getTagMap() {
        return (ArrayMap) this.tagMap.getValue();
    }

    @Override
    public <T extends Fragment> T findFragmentByClass(Class<T> clazz) {
        String fragmentTag = clazz.getName();
        List tagList = this.getTagMap().get(fragmentTag);
        if (tagList == null) {
            tagList = j0.o.h_2.a_4;
        }

        if (tagList.isEmpty()) {
            return null;
        }

        ListIterator iterator = tagList.listIterator(tagList.size());
        Fragment found = null;
        while (iterator.hasPrevious()) {
            found = this.fragmentManager.d((String) iterator.previous());
            if (found != null) {
                break;
            }
        }

        // This also yields null when no tag resolved.
        return found instanceof Fragment ? (T) found : null;
    }

    public static final class Companion {
        public Companion(j0.t.c.f marker) {
        }
    }
}
