/*
 * Works like the file sender, for voice. invoke ignores its first value, copies this lambda onto
 * the given continuation and runs it at once. invokeSuspend passes everything to
 * SessionModel.sendVoice without suspending and returns Unit before the upload finishes. The
 * callback is passed through as it is, since it already has the () -> Unit type that sendVoice
 * takes. It runs only if sendVoice's upload and send both succeed.
 */
package app.conversation.session.clean;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Sends a finished voice recording through the session; the callback runs once it was sent.
 */
public final class SendVoiceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionModel model;
    public final Context context;
    public final String filePath;
    /**
     * Passed unchanged to sendVoice, which writes it into the voice message's duration field; no
     * unit conversion happens here or there.
     */
    public final long duration;
    public final Function0<Unit> callback;

    public SendVoiceCoroutine(SessionModel model, Context context, String filePath, long duration, Function0<Unit> callback, Continuation completion) {
        super(2, completion);
        this.model = model;
        this.context = context;
        this.filePath = filePath;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SendVoiceCoroutine(this.model, this.context, this.filePath, this.duration, this.callback, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SendVoiceCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the result, so an exception from the caller's side is
        // not swallowed.
        kotlin.ResultKt.throwOnFailure(result);
        this.model.sendVoice(this.context, this.filePath, this.duration, this.callback);
        return Unit.INSTANCE;
    }
}
