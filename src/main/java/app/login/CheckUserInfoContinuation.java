/*
 * Keeps the suspended state of CoroutineUtils.checkUserInfoState: seven object slots, a label and
 * the last result. On resume, invokeSuspend stores the result and sets the sign bit of label.
 * ORing with Integer.MIN_VALUE leaves the other bits as they were. It then calls
 * checkUserInfoState again, passing this continuation and null for the other four arguments.
 */
package app.login;

import app.util.CoroutineUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: Utils.kt */
@DebugMetadata(c = "com.cysatix.live.init.login.UtilsKt", f = "Utils.kt", l = {26, 28, 30, 34}, m = "checkUserInfoState")
public final class CheckUserInfoContinuation extends ContinuationImpl {
    public int label;

    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object result;

    public CheckUserInfoContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        label |= Integer.MIN_VALUE;
        return CoroutineUtils.checkUserInfoState(null, null, null, null, this);
    }
}
