package app.conversation.session.clean;

import android.content.Context;

@j0.q.k.a.e_2(c = "pub.fury.im.features.conversation.session.clean.BaseSessionFragment$openKeyboard$1", f = "BaseSessionFragment.kt", l = {}, m = "invokeSuspend")
public final class OpenKeyboardCoroutine extends j0.q.k.a.h_2 implements j0.t.b.p {
    public Context context;
    public final BaseSessionFragment fragment;
    // Captured at construction and copied into each new instance that b builds.
    public final boolean show;

    public OpenKeyboardCoroutine(BaseSessionFragment baseSessionFragment, boolean show, j0.q.d completion) {
        super(2, completion);
        this.fragment = baseSessionFragment;
        this.show = show;
    }

    @Override
    public final j0.q.d<j0.n> b(Object value, j0.q.d<?> completion) {
        if (completion == null) {
            j0.t.c.i.g("completion");
            throw null;
        }
        OpenKeyboardCoroutine openKeyboardCoroutine = new OpenKeyboardCoroutine(this.fragment, this.show, completion);
        openKeyboardCoroutine.context = (Context) value;
        return (j0.q.d<j0.n>) (j0.q.d) openKeyboardCoroutine;
    }

    @Override
    public final Object I(Object value, Object completion) {
        return ((OpenKeyboardCoroutine) (Object) b(value, (j0.q.d) completion)).g(j0.n.a);
    }

    @Override
    public final Object g(Object result) {
        e.k.a.e.w.u.B3(result);
        e.g.a.a.c panelHelper = this.fragment.panelSwitchHelper;
        // Without a panel switch helper on the fragment the step is skipped and nothing happens.
        if (panelHelper != null) {
            boolean show = this.show;
            panelHelper.a_4.g(show);
        }
        return j0.n.a;
    }
}
