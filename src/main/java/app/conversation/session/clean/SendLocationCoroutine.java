package app.conversation.session.clean;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Sends a location through the session (its address looked up first); the callback runs once it was sent.
 */
public final class SendLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionModel model;
    public final Context context;
    public final double latitude;
    public final double longitude;
    public final Function0<?> callback;

    public SendLocationCoroutine(SessionModel model, Context context, double latitude, double longitude, Function0<?> callback, Continuation completion) {
        super(2, completion);
        this.model = model;
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SendLocationCoroutine(this.model, this.context, this.latitude, this.longitude, this.callback, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SendLocationCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.model.sendLocation(this.context, this.latitude, this.longitude, () -> {
            this.callback.invoke();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
