/*
 * Given an IMViewModel, resolves the user id of the stored chat and launches a ReportTypingTask
 * for that chat and user through the view model's launchScoped.
 */
package app.conversation.session.clean;

import app.im.chat.IMViewModel;
import app.im.chat.ReportTypingTask;
import conversation.session.ChatUserResolver;
import pb.Conversation;

public final class ChatLongSender extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Conversation.Chat chat;

    public ChatLongSender(Conversation.Chat chat) {
        super(1);
        this.chat = chat;
    }

    @Override
    public Object invoke(Object obj) {
        IMViewModel m = (IMViewModel) obj;
        // A null view model is rejected with an exception.
        if (m == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        Conversation.Chat chat = this.chat;
        Long userId = ChatUserResolver.instance.resolveUserId(chat);
        // A chat whose user id cannot be resolved ends the call with an exception, so no task is
        // launched.
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        long longValue = userId;
        IMViewModel.launchScoped(m, null, new ReportTypingTask(m, chat, longValue, null), 1);
        return kotlin.Unit.INSTANCE;
    }
}
