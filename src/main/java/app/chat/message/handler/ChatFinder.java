/*
 * Maps a list of chats to the one whose id equals the bound fragment's chatId, implemented as an
 * androidx Function so it can be applied to each new list.
 */
package app.chat.message.handler;

import androidx.arch.core.util.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import pb.Conversation;

public final class ChatFinder<I, O> implements Function {
  public final MessageListFragment fragment;

  public ChatFinder(MessageListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object apply(Object o) {
    Iterable list = (List) o;
    // A null list throws here instead of mapping to null.
    Intrinsics.checkNotNullExpressionValue(list, "list");
    Iterator iterator = list.iterator();

    Object found;
    // This is a linear scan that returns the first match. An empty list or a list with no match
    // gives null, and with duplicate ids the earliest one wins.
    while(true) {
      if (iterator.hasNext()) {
        Object element = iterator.next();
        Conversation.Chat chat = (Conversation.Chat) element;
        if (!(chat.getChatId() == this.fragment.chatId)) {
          continue;
        }

        found = element;
        break;
      }

      found = null;
      break;
    }

    return (Conversation.Chat) found;
  }
}
