package app.home.ui;

import com.cysatix.live.init.ui.home.UtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds the state of ensureMinimalSplashDisplay across suspension.
 */
@DebugMetadata(c = "com.cysatix.live.init.ui.home.UtilsKt", f = "Utils.kt", l = {374}, m = "ensureMinimalSplashDisplay")
public final class EnsureSplashDisplayContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public long startTime;
    public long endTime;
    public int spilledInt;

    public EnsureSplashDisplayContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Re-enters ensureMinimalSplashDisplay with 0L and this continuation so it resumes where it stopped.
        return UtilsKt.ensureMinimalSplashDisplay(0L, this);
    }
}
