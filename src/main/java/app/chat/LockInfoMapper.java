/*
 * Maps a chat to its lock info as an androidx Function, yielding null when the chat is null.
 */
package app.chat;

import pb.Conversation;

public final class LockInfoMapper implements androidx.arch.core.util.Function<Conversation.Chat, Conversation.ChatLockInfo> {
    @Override
    public final Conversation.ChatLockInfo apply(Conversation.Chat o) {
        Conversation.Chat chat = (Conversation.Chat)o;
        return chat != null ? chat.getLockInfo() : null;
    }

  }
