/*
 * Runs when sending a question answer fails: it takes the error text as its input value, shows it
 * as a toast, logs it, and hands the question message back to the session view model. create makes
 * a copy on the given continuation and stores the error, invoke chains create with invokeSuspend,
 * and invokeSuspend does the work with the chat message and session model kept by the owning
 * QuestionAnsweredHandler.
 */
package app.conversation.session.clean;

import android.util.Log;

import app.im.chat.IMViewModel;
import app.parcel.ParcelableString;
import app.util.ToastsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import pb.Conversation;

@DebugMetadata(c = "pub.fury.im.features.conversation.session.clean.SessionModel$onQuestionAnswered$1$1", f = "SessionModel.kt", l = {}, m = "invokeSuspend")
public final class SendAnswerFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The error for this run, set by create; invokeSuspend reads its value for the log, so it must
    // be set before the body runs.
    public ParcelableString result;
    public final QuestionAnsweredHandler owner;
    public final IMViewModel session;

    public SendAnswerFailedCoroutine(QuestionAnsweredHandler owner, IMViewModel session, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.session = session;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        SendAnswerFailedCoroutine sendAnswerFailedCoroutine = new SendAnswerFailedCoroutine(this.owner, this.session, completion);
        sendAnswerFailedCoroutine.result = (ParcelableString) value;
        return (Continuation<Unit>) (Continuation) sendAnswerFailedCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SendAnswerFailedCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        ParcelableString parcelableString = this.result;
        ToastsKt.toast(parcelableString);
        Log.e("QUESTION", "send answer failed: " + parcelableString.value);
        QuestionAnsweredHandler owner = this.owner;
        SessionModel handler = owner.handler;
        IMViewModel session = this.session;
        long chatId = owner.message.getChatId();
        long messageId = this.owner.message.getMessageId();
        Conversation.ChatMessage message = this.owner.message;
        // Only the handler is null-checked here, and the toast and error log have already run by
        // the time it fails.
        if (handler == null) {
            throw null;
        }
        // put the question message back into its unanswered state
        StringBuilder builder = new StringBuilder("restore question state ");
        // Each content accessor is checked for null, so a message without question content throws
        // before the session is updated.
        Conversation.ChatMessageContent content = message.getContent();
        Intrinsics.checkNotNullExpressionValue(content, "message.content");
        Conversation.ChatCT_Question question = content.getQuestion();
        Intrinsics.checkNotNullExpressionValue(question, "message.content.question");
        Log.d("QUESTION", builder.append(question.getText()).toString());
        // The original message, with its own chat and message ids, is handed back to the session
        // through onNewMessage.
        session.onNewMessage(chatId, messageId, message);
        return Unit.INSTANCE;
    }
}
