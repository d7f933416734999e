/*
 * Suspend block with no captured state, queued with the API host init task. Its body checks its
 * incoming result with throwOnFailure, calls CoroutineUtils.warmUp and returns Unit.
 */
package com.cysatix.live.init;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.cysatix.live.init.IMApp$1$2", f = "IMApp.kt", l = {}, m = "invokeSuspend")
/* compiled from: IMApp.kt */
public final class IMAppWarmupCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public IMAppWarmupCoroutine(Continuation continuation) {
        super(1, continuation);
    }

    // Invoking it with a continuation builds a new instance bound to that continuation and runs
    // the body immediately, passing Unit as the result.
    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return new IMAppWarmupCoroutine(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CoroutineUtils.warmUp();
        return Unit.INSTANCE;
    }
}
