/*
 * A two-argument suspend lambda: invoke ignores its first value, creates a copy tied to the given
 * continuation and runs it at once. invokeSuspend never suspends. It hands the context, path and a
 * wrapper around the callback to SessionModel.sendImage and returns Unit straight away, so this
 * coroutine ends before the upload does. sendImage does its work in the model's own scope, and it
 * returns at once when no chat info is loaded, in which case the callback never runs.
 */
package app.conversation.session.clean;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Sends a picked image file through the session; the callback runs once it was sent.
 */
public final class SendFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionModel model;
    public final Context context;
    public final String path;
    public final Function0<?> callback;

    public SendFileCoroutine(SessionModel model, Context context, String path, Function0<?> callback, Continuation completion) {
        super(2, completion);
        this.model = model;
        this.context = context;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SendFileCoroutine(this.model, this.context, this.path, this.callback, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SendFileCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The wrapper turns a callback of unknown result type into the () -> Unit that sendImage
        // expects, and drops whatever the callback returns.
        this.model.sendImage(this.context, this.path, () -> {
            this.callback.invoke();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
