package app.conversation.session.clean;

import app.im.chat.IMViewModel;
import pb.Conversation;

/**
 * Returns the cached copy of the fallback message when there is one, otherwise the fallback
 * itself.
 */
public final class MessageLookup extends j0.t.c.j implements j0.t.b.l {
    public final long messageId;
    public final Conversation.ChatMessage fallbackMessage;

    public MessageLookup(long messageId, Conversation.ChatMessage fallbackMessage) {
        super(1);
        this.messageId = messageId;
        this.fallbackMessage = fallbackMessage;
    }

    @Override
    public Object P(Object obj) {
        IMViewModel m = (IMViewModel) obj;
        if (m == null) {
            j0.t.c.i.g("$receiver");
            throw null;
        }
        long key = this.messageId;
        long fallbackId = this.fallbackMessage.getMessageId();
        // The cache section is chosen by messageId, and the entry by the fallback message's own
        // id.
        Conversation.ChatMessage message = (Conversation.ChatMessage) m.messageCache.forChat(key).get(fallbackId);
        return message == null ? this.fallbackMessage : message;
    }
}
