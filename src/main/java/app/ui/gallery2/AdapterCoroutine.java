/*
 * Suspend lambda that the gallery hands to PhotoPagerAdapter; when it runs, it asks the gallery's
 * parent navigator to pop the gallery fragment. Kotlin's coroutine machinery calls invoke or
 * create. Each of those makes a fresh copy bound to the same owner, and that copy's invokeSuspend
 * does the work.
 */
package app.ui.gallery2;

import android.view.View;

import app.navigation.Navigator;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "pub.fury.platform.ui.gallery.GalleryFragment$adapter$2$1", f = "GalleryFragment.kt", l = {}, m = "invokeSuspend")
public final class AdapterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only on copies made by create, from create's first argument.
    public View view;
    public final GalleryFragment.NoticeEntryFragment owner;

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        if (completion != null) {
            // Each run gets its own copy carrying that run's view, and this instance's view is
            // left as it was. A null completion fails the Kotlin null check below, which throws.
            AdapterCoroutine coroutine = new AdapterCoroutine(this.owner, completion);
            coroutine.view = (View) obj;
            return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) coroutine;
        }
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw null;
    }

    @Override
    public final Object invoke(Object view, Object completion) {
        return ((AdapterCoroutine) (Object) this.create(view, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // Without a navigator nothing is popped, and the lambda still returns Unit.
        Navigator navigator = owner.fragment.getParentCallbacks();
        if (navigator != null) {
            navigator.popFragment(owner.fragment);
        }
        return Unit.INSTANCE;
    }

    public AdapterCoroutine(GalleryFragment.NoticeEntryFragment owner, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches Function2: the view and the continuation.
        super(2, completion);
        this.owner = owner;
    }
}
