/*
 * Logs uncaught exceptions through owner.j().f, with the name given at construction as the
 * message; the handler is synchronized, so concurrent reports log one at a time.
 */
package app.analytics.internal;

import e.h.o0.c0;
import app.analytics.internal.v4;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final v4 owner;
    public final String threadName;

    public UncaughtExceptionLogger(v4 owner, String threadName) {
        this.owner = owner;
        c0.m(threadName);
        this.threadName = threadName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        this.owner.j().f.log(this.threadName, throwable);
    }
}
