package app.chat.message.handler;

import e0.c.a.c.a;

import j0.t.c.i;

import java.util.Iterator;
import java.util.List;

import pb.Conversation;

public final class ChatFinder<I, O> implements a {
  public final MessageListFragment fragment;

  public ChatFinder(MessageListFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns the first chat whose id equals the fragment's chatId. An empty list, or no match,
   * gives null.
   */
  @Override
  public final Object a(Object o) {
    Iterable list = (List) o;
    i.b(list, "list");
    Iterator iterator = list.iterator();

    Object found;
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
