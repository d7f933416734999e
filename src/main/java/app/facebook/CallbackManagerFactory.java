package app.facebook;

import e.h.o0.e_2;

import j0.t.c.j;

public final class CallbackManagerFactory extends j implements j0.t.b.a {
    public static final CallbackManagerFactory INSTANCE = new CallbackManagerFactory();

    @Override
    public Object invoke() {
        // Each call builds a new manager. Sharing one depends on the caller.
        return new e_2();
    }

    public CallbackManagerFactory() {
        // Arity 0, matching invoke(), which takes no arguments.
        super(0);
    }
}
