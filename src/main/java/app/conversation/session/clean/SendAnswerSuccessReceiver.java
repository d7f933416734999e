/*
 * A one-argument suspend lambda: invoke builds a fresh copy bound to the given continuation
 * through create and runs it through invokeSuspend. On the first pass it logs the id of the
 * owner's question message and starts QuestionAnsweredStep, passing itself as the continuation. If
 * that step suspends, the suspension marker goes back to the caller. When the step later resumes
 * this object, label is already 1, so that pass skips the work and returns Unit.
 */
package app.conversation.session.clean;

import android.util.Log;

import app.im.chat.IMViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Runs when a question answer was sent: it logs the answered question, then runs
 * QuestionAnsweredStep, which loads the chat's latest messages.
 */
public final class SendAnswerSuccessReceiver extends SuspendLambda implements Function1<Object, Object> {
    public final QuestionAnsweredHandler owner;
    public final IMViewModel session;
    /**
     * Counts entries into invokeSuspend; 0 means the first run, and any other value means a resume
     * after the step suspended.
     */
    private int label;

    public SendAnswerSuccessReceiver(QuestionAnsweredHandler owner, IMViewModel session, Continuation completion) {
        super(1, completion);
        this.owner = owner;
        this.session = session;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SendAnswerSuccessReceiver(this.owner, this.session, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((SendAnswerSuccessReceiver) (Object) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure handed in on resume, so an exception from the step ends this
        // coroutine.
        ResultKt.throwOnFailure(result);
        if (this.label++ == 0) {
            Log.d("QUESTION", "send answer success: " + this.owner.message.getMessageId());
            // A suspended step resumes this receiver, which then only finishes.
            Object step = new QuestionAnsweredStep(this.owner, this.session).invoke(this);
            if (step == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return step;
            }
        }
        return Unit.INSTANCE;
    }
}
