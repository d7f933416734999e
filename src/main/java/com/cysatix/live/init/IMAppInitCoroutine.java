/*
 * Suspend block handed to the API host init task that returns the current session id, creating the
 * LoginManager singleton from the captured app on first use.
 */
package com.cysatix.live.init;

import app.login.LoginManager;
import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class IMAppInitCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final IMApp $app;

    public IMAppInitCoroutine(Continuation continuation, IMApp app) {
        super(1, continuation);
        this.$app = app;
    }

    /**
     * Each call builds a fresh copy bound to the given continuation and runs its body at once,
     * with Unit as the resumed result.
     */
    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return new IMAppInitCoroutine(continuation, this.$app).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        IMApp app = this.$app;
        // Lazily creates the shared instance on first use
        if (LoginManager.instance == null) {
            LoginManager.instance = new LoginManager(app, null);
        }
        LoginManager instance = LoginManager.instance;
        return instance.getSid();
    }
}
