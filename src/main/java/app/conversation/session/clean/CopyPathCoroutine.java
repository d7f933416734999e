package app.conversation.session.clean;

import android.content.Context;

import z.a.e1;

/**
 * Coroutine step that sends the picked file at path through the session model, then refreshes the
 * message list.
 */
@j0.q.k.a.e_2(c = "pub.fury.im.features.conversation.session.clean.BaseSessionFragment$onActivityResult$1$2$1", f = "BaseSessionFragment.kt", l = {}, m = "invokeSuspend")
public final class CopyPathCoroutine extends j0.q.k.a.h_2 implements j0.t.b.p {
    public Context context;
    public final BaseSessionFragment.ActivityResultHandler.ImagePathHandler fragment;
    public final String path;

    public CopyPathCoroutine(BaseSessionFragment.ActivityResultHandler.ImagePathHandler fragment, String path, j0.q.d completion) {
        super(2, completion);
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public final j0.q.d<j0.n> b(Object value, j0.q.d<?> completion) {
        if (completion == null) {
            j0.t.c.i.g("completion");
            throw null;
        }
        // Each run gets a fresh instance carrying fragment and path, with the incoming value
        // stored as its context.
        CopyPathCoroutine coroutine = new CopyPathCoroutine(fragment, path, completion);
        coroutine.context = (Context) value;
        return (j0.q.d<j0.n>) (j0.q.d) coroutine;
    }

    @Override
    public final Object I(Object value, Object completion) {
        // Builds a fresh instance through b and runs it at once, so this object's own context
        // field is never read.
        return ((CopyPathCoroutine) (Object) b(value, (j0.q.d) completion)).g(j0.n.a);
    }

    @Override
    public final Object g(Object result) {
        e.k.a.e.w.u.B3(result);
        Context context = this.context;
        SessionModel model = this.fragment.parent.fragment.getSessionViewModel();
        String path = this.path;
        // Passed along with the send, so the message list can be refreshed once the send calls
        // back.
        final class RefreshCallback extends j0.t.c.j implements j0.t.b.a {
            @Override
            public Object invoke() {
                CopyPathCoroutine.this.fragment.parent.fragment.refreshMessageFragment();
                return j0.n.a;
            }

            public RefreshCallback() {
                super(0);
            }
        }
        RefreshCallback callback = new RefreshCallback();
        // Model, context and path are all checked before anything is dispatched, so one null
        // aborts the send with nothing queued.
        if (model == null) {
            throw null;
        }
        if (context == null) {
            j0.t.c.i.g("context");
            throw null;
        }
        if (path == null) {
            j0.t.c.i.g("path");
            throw null;
        }
        e.k.a.e.w.u.j2(e1.a, z.a.r0.a(), null, new SendFileCoroutine(model, context, path, callback, null), 2, null);
        return j0.n.a;
    }
}
