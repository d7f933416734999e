package app.conversation.session.clean;

import android.util.Log;

import app.im.chat.IMViewModel;
import app.parcel.ParcelableString;
import pb.Conversation;

/**
 * Runs when sending a question answer fails. It shows and logs the error, then writes the original
 * message back into the session.
 */
@j0.q.k.a.e_2(c = "pub.fury.im.features.conversation.session.clean.SessionModel$onQuestionAnswered$1$1", f = "SessionModel.kt", l = {}, m = "invokeSuspend")
public final class SendAnswerFailedCoroutine extends j0.q.k.a.h_2 implements j0.t.b.p {
    public ParcelableString result;
    public final QuestionAnsweredHandler owner;
    public final IMViewModel session;

    public SendAnswerFailedCoroutine(QuestionAnsweredHandler owner, IMViewModel session, j0.q.d completion) {
        super(2, completion);
        this.owner = owner;
        this.session = session;
    }

    @Override
    public final j0.q.d<j0.n> b(Object value, j0.q.d<?> completion) {
        if (completion == null) {
            j0.t.c.i.g("completion");
            throw null;
        }
        // Each run gets a fresh instance with the incoming value stored as the error text in
        // result.
        SendAnswerFailedCoroutine sendAnswerFailedCoroutine = new SendAnswerFailedCoroutine(this.owner, this.session, completion);
        sendAnswerFailedCoroutine.result = (ParcelableString) value;
        return (j0.q.d<j0.n>) (j0.q.d) sendAnswerFailedCoroutine;
    }

    @Override
    public final Object I(Object value, Object completion) {
        return ((SendAnswerFailedCoroutine) (Object) b(value, (j0.q.d) completion)).g(j0.n.a);
    }

    @Override
    public final Object g(Object result) {
        e.k.a.e.w.u.B3(result);
        ParcelableString parcelableString = this.result;
        // The error text is shown to the user before it is logged.
        e.k.a.e.w.u.P3(parcelableString, false, 1);
        Log.e("QUESTION", "send answer failed: " + parcelableString.value);
        QuestionAnsweredHandler owner = this.owner;
        SessionModel handler = owner.handler;
        IMViewModel session = this.session;
        long chatId = owner.message.getChatId();
        long messageId = this.owner.message.getMessageId();
        Conversation.ChatMessage message = this.owner.message;
        // A null handler throws before the message is written back.
        if (handler == null) {
            throw null;
        }
        // put the question message back into its unanswered state
        StringBuilder builder = e.c.c.a.a.n("restore question state ");
        Conversation.ChatMessageContent content = message.getContent();
        j0.t.c.i.b(content, "message.content");
        // The message content must hold a question, since its text is read for the log.
        Conversation.ChatCT_Question question = content.getQuestion();
        j0.t.c.i.b(question, "message.content.question");
        Log.d("QUESTION", builder.append(question.getText()).toString());
        // The unchanged original message is written under its own chat and message ids.
        session.updateMessage(chatId, messageId, message);
        return j0.n.a;
    }
}
