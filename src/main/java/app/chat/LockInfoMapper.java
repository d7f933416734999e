package app.chat;

import pb.Conversation;

public final class LockInfoMapper<I, O> implements e0.c.a.c.a {
    @Override
    public final Object a(Object o) {
        Conversation.Chat chat = (Conversation.Chat)o;
        // A null chat maps to null instead of throwing.
        return chat != null ? chat.getLockInfo() : null;
    }

  }
