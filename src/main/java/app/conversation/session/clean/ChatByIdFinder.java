/*
 * Maps a list of chats to the one whose chat id equals the chat id held by the given session
 * model, or to null when none matches.
 */
package app.conversation.session.clean;

import androidx.arch.core.util.Function;

import java.util.List;

import pb.Conversation;

public final class ChatByIdFinder implements Function<List<Conversation.Chat>, Conversation.Chat> {
    public final SessionModel target;

    public ChatByIdFinder(SessionModel target) {
        this.target = target;
    }

    @Override
    public final Conversation.Chat apply(List<Conversation.Chat> obj) {
        List list = (List) obj;
        Object found = null;
        // A null list and a list with no match both yield null; with duplicate ids the first match
        // in list order wins.
        if (list != null) {
            for (Object item : list) {
                if (((Conversation.Chat) item).getChatId() == this.target.chatId) {
                    found = item;
                    break;
                }
            }
            return (Conversation.Chat) found;
        }
        return (Conversation.Chat) found;
    }
}
