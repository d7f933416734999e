/*
 * Adapts ChatSessionFragment.newInstance to a one-argument function. invoke casts its argument to
 * a Conversation.Chat and returns the fragment built from it, and INSTANCE is a shared instance.
 */
package app.chat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

public final class ChatConverter extends Lambda implements Function1 {
  public static final ChatConverter INSTANCE = new ChatConverter();

  @Override
  public Object invoke(Object o) {
    Conversation.Chat chat = (Conversation.Chat)o;
    return ChatSessionFragment.newInstance(chat);
  }

  public ChatConverter() {
    super(1);
  }
}
