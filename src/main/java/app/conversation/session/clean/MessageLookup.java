/*
 * Given an IMViewModel, looks up a message in the view model's message cache and falls back to a
 * stored message when the cache holds no entry.
 */
package app.conversation.session.clean;

import app.im.chat.IMViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

public final class MessageLookup extends Lambda<Conversation.ChatMessage> implements Function1<IMViewModel, Conversation.ChatMessage> {
    public final long messageId;
    public final Conversation.ChatMessage fallbackMessage;

    public MessageLookup(long messageId, Conversation.ChatMessage fallbackMessage) {
        super(1);
        this.messageId = messageId;
        this.fallbackMessage = fallbackMessage;
    }

    @Override
    public Conversation.ChatMessage invoke(IMViewModel obj) {
        IMViewModel m = (IMViewModel) obj;
        if (m == null) {
            Intrinsics.checkNotNullParameter(m, "$receiver");
            throw null;
        }
        // The stored messageId selects which cache to open, while the fallback message's own id is
        // the key looked up inside it, so the two ids play different roles.
        long key = this.messageId;
        long fallbackId = this.fallbackMessage.getMessageId();
        Conversation.ChatMessage message = (Conversation.ChatMessage) m.getMessageCache().getOrCreateMessageCache(key).get(fallbackId);
        return message == null ? this.fallbackMessage : message;
    }
}
