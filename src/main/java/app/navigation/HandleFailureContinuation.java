/*
 * Suspension state for the handleFailure suspend function in UtilsKt: it keeps the resume point in
 * label, the last result and the two saved arguments across suspensions.
 */
package app.navigation;

import app.navigation.UtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "pub.fury.platform.navigation.UtilsKt", f = "Utils.kt", l = {48, 51, 55}, m = "handleFailure")
public final class HandleFailureContinuation  extends ContinuationImpl {
    public int label;
    public Object result;
    public Object firstArg;
    public Object secondArg;

    public HandleFailureContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, so handleFailure reuses this
        // object and its saved arguments instead of treating the nulls passed here as a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return UtilsKt.handleFailure(null, null, this);
    }
}
