/*
 * Copies each non-null chat emitted to this observer into the bound fragment's chat field; a null
 * emission leaves the previous chat in place.
 */
package app.chat.message.handler;

import pb.Conversation;

public final class ChatObserver<T> implements androidx.lifecycle.Observer<T> {
  public final MessageListFragment fragment;

  public ChatObserver(MessageListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(T o) {
    Conversation.Chat it = (Conversation.Chat) o;
    if (!(it == null)) {
      this.fragment.chat = it;
    }

  }
}
