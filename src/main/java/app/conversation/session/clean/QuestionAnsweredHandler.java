/*
 * Given an IMViewModel, first restores the question message's state through the session model,
 * then sends the answer request to the chat, passing SendAnswerFailedCoroutine for the failure
 * path and SendAnswerSuccessReceiver as the other handler.
 */
package app.conversation.session.clean;

import app.im.chat.IMViewModel;
import app.im.sdk.model.Request;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

public final class QuestionAnsweredHandler extends Lambda<Unit> implements Function1<IMViewModel, Unit> {
    public final Conversation.Chat chat;
    public final Conversation.ChatMessage message;
    public final SessionModel handler;
    public final Request questionData;

    public QuestionAnsweredHandler(SessionModel handler, Conversation.ChatMessage message, Conversation.Chat chat, Request questionData) {
        super(1);
        this.handler = handler;
        this.message = message;
        this.chat = chat;
        this.questionData = questionData;
    }

    @Override
    public Unit invoke(IMViewModel obj) {
        IMViewModel m = (IMViewModel) obj;
        if (m == null) {
            // A null view model ends the call with an exception before any state changes.
            Intrinsics.checkNotNullParameter(m, "$receiver");
            throw null;
        }
        // The restore runs before the send is attempted and uses the message's own chat and
        // message ids.
        SessionModel.restoreQuestionState(this.handler, m, this.message.getChatId(), this.message.getMessageId(), this.message);
        m.sendChatMessage(this.chat, this.questionData, new SendAnswerFailedCoroutine(this, m, null), new SendAnswerSuccessReceiver(this, m, null));
        return Unit.INSTANCE;
    }
}
