/*
 * Combines a message list and a has-more flag into one result, filling gaps from the bound
 * fragment's state. A non-empty incoming list is used as is. A null or empty list is replaced by
 * fragment.messages, or by a fallback list when that is null too. A null flag falls back to
 * fragment.hasMore.
 */
package app.chat.message.handler;

import java.util.List;

public final class ChatListMerger extends j0.t.c.j implements j0.t.b.p {
  public ChatListMerger(MessageListFragment fragment) {
    super(2);
    this.fragment = fragment;
  }

  @Override
  public Object I(Object o, Object o1) {
    List list = (List) o;
    Boolean hasMoreValue = (Boolean) o1;
    Object messages = list;
    boolean useFragmentMessages = false;
    boolean hasMore;
    // Fast path: a non-empty list with a non-null flag returns at once without reading the
    // fragment.
    if (list != null && !list.isEmpty()) {
      messages = list;
      // A non-empty list with a null flag falls through with useFragmentMessages still false. The
      // list is kept, and only hasMore comes from the fragment.
      if (hasMoreValue != null) {
        hasMore = hasMoreValue.booleanValue();
        return new j0.g_2((List) messages, hasMore);
      }
    } else {
      useFragmentMessages = true;
    }

    if (useFragmentMessages) {
      messages = fragment.messages;
      if (messages == null) {
        messages = j0.o.h_2.a_4;
      }
    }

    if (hasMoreValue != null) {
      hasMore = hasMoreValue.booleanValue();
    } else {
      hasMore = fragment.hasMore;
    }

    return new j0.g_2((List) messages, hasMore);
  }

  public final MessageListFragment fragment;
}
