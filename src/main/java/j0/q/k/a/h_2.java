package j0.q.k.a;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import j0.q.d;
import z.a.f0_2;

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda under its decompiled name, with the decompiled member
 * names: b = create, g = invokeSuspend, I = invoke of a two-argument body, P = invoke of a
 * one-argument body. Completions and scopes from kotlinx.coroutines are handed on as {@link d} and
 * {@link f0_2}.
 */
public abstract class h_2 extends SuspendLambda implements d<Object> {
    protected h_2(int arity, d completion) {
        super(arity, completion);
    }

    public d<j0.n> b(Object value, d<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public abstract Object g(Object result);

    public Object I(Object p1, Object p2) {
        throw new UnsupportedOperationException();
    }

    public Object P(Object p1) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) b(scope(value), completion(completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return g(result);
    }

    public Object invoke(Object p1, Object p2) {
        return I(scope(p1), completion(p2));
    }

    public Object invoke(Object p1) {
        return P(completion(p1));
    }

    static Object scope(Object value) {
        if (value instanceof CoroutineScope && !(value instanceof f0_2) && !(value instanceof android.content.Context)) {
            CoroutineScope scope = (CoroutineScope) value;
            return (f0_2) scope::getCoroutineContext;
        }
        return value;
    }

    static d completion(Object value) {
        if (value == null || value instanceof d) {
            return (d) value;
        }
        Continuation continuation = (Continuation) value;
        return new d<Object>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
