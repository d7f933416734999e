/*
 * Combines a value holding the message list and has-more flag with a text value into one
 * three-part result. Missing parts come from the bound fragment. A null pair or null list falls
 * back to fragment.messages and then to a fallback list. A null pair or null flag falls back to
 * fragment.hasMore. The text is passed through unchanged, null included.
 */
package app.chat.message.handler;

import java.util.List;

public final class ChatStateMerger extends j0.t.c.j implements j0.t.b.p {
  public ChatStateMerger(MessageListFragment fragment) {
    super(2);
    this.fragment = fragment;
  }

  @Override
  public Object I(Object o, Object o1) {
    j0.g_2 pair = (j0.g_2) o;
    String text = (String) o1;
    List messages = null;
    boolean hasMore;
    if (pair != null) {
      Object first = pair.a;
      messages = (List) first;
    }

    if (messages == null) {
      messages = this.fragment.messages;
    }
    if (messages == null) {
      messages = j0.o.h_2.a_4;
    }

    if (pair != null) {
      Boolean second = (Boolean) pair.b;
      if (second != null) {
        hasMore = second;
        return new j0.j(messages, hasMore, text);
      }
    }

    hasMore = this.fragment.hasMore;
    return new j0.j(messages, hasMore, text);
  }

  public final MessageListFragment fragment;
}
