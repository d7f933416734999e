package com.cysatix.live.init.ui.home.entrance;

import j0.n;
import j0.t.b.a;
import j0.t.b.l;
import j0.t.c.j;
import j0.t.c.q;

import pb.Conversation;

/**
 * Passes a click on a chat row to the controller's item callback.
 */
public final class ItemPressedAction extends j implements a {

  public final Conversation.Chat chat;

  public final ChatListController controller;

  /**
   * The callback is read when the row is pressed, so a null one makes the press a no-op.
   */
  @Override
  public Object invoke() {
    l<Conversation.Chat, n> onItemPressed = this.controller.getOnItemPressed();

    if (onItemPressed != null) {
      onItemPressed.P(chat);
    }

    return n.a;
  }

  /**
   * Only the chat and controller are kept; id and position are accepted but not stored.
   */
  public ItemPressedAction(final Conversation.Chat chat, final ChatListController chatListController,
      final long id, final q position) {
    super(0);
    this.chat = chat;
    this.controller = chatListController;
  }
}
