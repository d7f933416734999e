/*
 * A zero-argument Kotlin function that ChatListController creates for each chat row and sets as
 * that row model's onBadgeClick, holding the row's chat and the controller.
 */
package com.cysatix.live.init.ui.home.entrance;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import pb.Conversation;

/**
 * Passes a click on a chat row's avatar to the controller's avatar callback.
 */
public final class AvatarPressedAction extends Lambda implements Function0 {

  public final Conversation.Chat chat;

  public final ChatListController controller;

  @Override
  public Object invoke() {
    Function1<Conversation.Chat, Unit> onAvatarPressed = this.controller.getOnAvatarPressed();

    if (onAvatarPressed != null) {
      onAvatarPressed.invoke(chat);
    }

    return Unit.INSTANCE;
  }

  public AvatarPressedAction(final Conversation.Chat chat, final ChatListController chatListController,
      final long id, final Ref.IntRef position) {
    super(0);
    this.chat = chat;
    this.controller = chatListController;
  }
}
