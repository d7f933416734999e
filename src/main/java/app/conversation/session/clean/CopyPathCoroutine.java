/*
 * Coroutine body that takes a Context as its input value and starts sending the file at a stored
 * path through the session view model. create builds a fresh copy bound to a continuation and
 * stores the Context, invoke chains create with invokeSuspend, and invokeSuspend launches a
 * SendFileCoroutine on the main dispatcher in GlobalScope with a callback that refreshes the
 * parent fragment's message view.
 */
package app.conversation.session.clean;

import android.content.Context;

import kotlinx.coroutines.GlobalScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "pub.fury.im.features.conversation.session.clean.BaseSessionFragment$onActivityResult$1$2$1", f = "BaseSessionFragment.kt", l = {}, m = "invokeSuspend")
public final class CopyPathCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Set by create from the coroutine's input value and read once by invokeSuspend.
    public Context context;
    public final BaseSessionFragment.ActivityResultHandler.ImagePathHandler fragment;
    public final String path;

    public CopyPathCoroutine(BaseSessionFragment.ActivityResultHandler.ImagePathHandler fragment, String path, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        if (completion == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        CopyPathCoroutine coroutine = new CopyPathCoroutine(fragment, path, completion);
        coroutine.context = (Context) value;
        // The double cast only changes the static type; the returned object is the new coroutine.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((CopyPathCoroutine) (Object) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure.
        kotlin.ResultKt.throwOnFailure(result);
        Context context = this.context;
        SessionModel model = this.fragment.parent.fragment.getSessionViewModel();
        String path = this.path;
        // Local callback that captures this coroutine to reach the parent fragment and refresh its
        // message fragment.
        final class RefreshCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                CopyPathCoroutine.this.fragment.parent.fragment.refreshMessageFragment();
                return kotlin.Unit.INSTANCE;
            }

            public RefreshCallback() {
                super(0);
            }
        }
        RefreshCallback callback = new RefreshCallback();
        // The null checks run after the callback is built but before launch, so a missing model,
        // context or path stops the send with an exception.
        if (model == null) {
            throw null;
        }
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (path == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "path");
            throw null;
        }
        // A GlobalScope launch is not bound to the fragment's lifecycle, so the send coroutine
        // keeps running independently of this one.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SendFileCoroutine(model, context, path, callback, null));
        return kotlin.Unit.INSTANCE;
    }
}
