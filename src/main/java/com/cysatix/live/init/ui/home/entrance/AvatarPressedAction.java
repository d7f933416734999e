package com.cysatix.live.init.ui.home.entrance;

import j0.n;
import j0.t.b.a;
import j0.t.b.l;
import j0.t.c.j;
import j0.t.c.q;

import pb.Conversation;

/**
 * Passes a click on a chat row's avatar to the controller's avatar callback.
 */
public final class AvatarPressedAction extends j implements a {

  public final Conversation.Chat chat;

  public final ChatListController controller;

  /**
   * The callback is read when the avatar is pressed, so a null one makes the press a no-op.
   */
  @Override
  public Object invoke() {
    l<Conversation.Chat, n> onAvatarPressed = this.controller.getOnAvatarPressed();

    if (onAvatarPressed != null) {
      onAvatarPressed.P(chat);
    }

    return n.a;
  }

  /**
   * Only the chat and controller are kept; id and position are accepted but not stored.
   */
  public AvatarPressedAction(final Conversation.Chat chat, final ChatListController chatListController,
      final long id, final q position) {
    super(0);
    this.chat = chat;
    this.controller = chatListController;
  }
}
