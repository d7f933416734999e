package app.home.ui;

import e.k.a.e.w.u;

import j0.q.k.a.c;

/**
 * Holds the state of ensureMinimalSplashDisplay across suspension.
 */
@j0.q.k.a.e_2(c = "com.cysatix.live.init.ui.home.UtilsKt", f = "Utils.kt", l = {374}, m = "ensureMinimalSplashDisplay")
public final class EnsureSplashDisplayContinuation extends c {
    public Object result;
    public int label;
    public long startTime;
    public long endTime;
    public int spilledInt;

    public EnsureSplashDisplayContinuation(j0.q.d completion) {
        super(completion);
    }

    @Override
    public final Object g(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Re-enters u.Y0 with 0L and this continuation so it resumes where it stopped.
        return u.Y0(0L, this);
    }
}
