/*
 * Observes chat updates and toggles the owner fragment's gift button. The button is hidden while
 * the lock info says locked and shown otherwise, and a null update leaves it as it is.
 */
package app.chat;

import androidx.lifecycle.Observer;

import pb.Conversation;

public final class LockStateObserver<T> implements Observer<T> {
  public final ChatSessionFragment owner;

  public LockStateObserver(ChatSessionFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onChanged(T value) {
    Conversation.Chat it = (Conversation.Chat)value;
    if (it != null) {
      Conversation.ChatLockInfo lockInfo = it.getLockInfo();
      if (lockInfo.getLock()) {
        this.owner.hideGiftButton();
      } else {
        this.owner.showGiftButton();
      }
    }

  }
}
