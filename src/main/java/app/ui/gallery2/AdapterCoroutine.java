package app.ui.gallery2;

import android.view.View;

import app.navigation.Navigator;

import e.k.a.e.w.u;

import j0.n;
import j0.q.k.a.h_2;
import j0.t.b.p;
import j0.t.c.i;

/**
 * Callback given to the pager adapter. Running it removes the gallery through the parent
 * navigator.
 */
@j0.q.k.a.e_2(c = "pub.fury.platform.ui.gallery.GalleryFragment$adapter$2$1", f = "GalleryFragment.kt", l = {}, m = "invokeSuspend")
public final class AdapterCoroutine extends h_2 implements p {
    public View view;
    public final GalleryFragment.NoticeEntryFragment owner;

    @Override
    public final j0.q.d<n> b(Object obj, j0.q.d<?> completion) {
        if (completion != null) {
            // Each call builds a new instance that holds the passed view, so this instance stays
            // unchanged.
            AdapterCoroutine coroutine = new AdapterCoroutine(this.owner, completion);
            coroutine.view = (View) obj;
            return (j0.q.d<n>) (j0.q.d) coroutine;
        }
        i.g("completion");
        throw null;
    }

    @Override
    public final Object I(Object view, Object completion) {
        // Binds the arguments through b and then runs the body once with n.a.
        return ((AdapterCoroutine) (Object) this.b(view, (j0.q.d) completion)).g(n.a);
    }

    @Override
    public final Object g(Object result) {
        u.B3(result);
        Navigator navigator = owner.fragment.getParentCallbacks();
        // With no parent navigator nothing happens and the gallery stays open.
        if (navigator != null) {
            navigator.popFragment(owner.fragment);
        }
        return n.a;
    }

    public AdapterCoroutine(GalleryFragment.NoticeEntryFragment owner, j0.q.d completion) {
        super(2, completion);
        this.owner = owner;
    }
}
