/*
 * Epoxy controller that turns a list of protobuf chats into one ChatItemViewModel row per chat,
 * skipping the chat whose user id matches the given id. Epoxy calls buildModels with the three
 * values given to setData. Each row copies the chat's name, avatar, unread count, preview text,
 * time and online flag, plus a position counted over shown rows. Two small function objects per
 * row send clicks back to the nullable callbacks held here.
 */
package com.cysatix.live.init.ui.home.entrance;

import android.content.Context;

import app.im.chat.MessageTextKt;
import app.chat.entrance.ChatItemViewModel;
import app.chat.entrance.LoveMeEntryData;

import com.airbnb.epoxy.Typed3EpoxyController;
import com.cysatix.live.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pb.Conversation;
import pb.User;

public final class ChatListController extends Typed3EpoxyController<LoveMeEntryData, List<Conversation.Chat>, Long> {

  @NotNull
  public final Context context;

  @Nullable
  public final Function0<Unit> onEntryPressed;

  @Nullable
  public final Function1<Conversation.Chat, Unit> onItemPressed;

  @Nullable
  public final Function1<Conversation.Chat, Unit> onAvatarPressed;

  @NotNull
  public final Context getContext() {
    return this.context;
  }

  @Nullable
  public final Function0<Unit> getOnEntryPressed() {
    return this.onEntryPressed;
  }

  @Nullable
  public final Function1<Conversation.Chat, Unit> getOnItemPressed() {
    return this.onItemPressed;
  }

  @Nullable
  public final Function1<Conversation.Chat, Unit> getOnAvatarPressed() {
    return this.onAvatarPressed;
  }

  /**
   * Any callback may be null; the click actions check before calling. The wildcard types are cast
   * to the exact field types, which holds because each callback is only ever called with a
   * Conversation.Chat.
   */
  public ChatListController(@NotNull final Context context, @Nullable final Function0<Unit> onEntryPressed,
      @Nullable final Function1<? super Conversation.Chat, Unit> onItemPressed,
      @Nullable final Function1<? super Conversation.Chat, Unit> onAvatarPressed) {
    super();
    this.context = context;
    this.onEntryPressed = onEntryPressed;
    this.onItemPressed = (Function1<Conversation.Chat, Unit>) onItemPressed;
    this.onAvatarPressed = (Function1<Conversation.Chat, Unit>) onAvatarPressed;
  }

  @Override
  public void buildModels(final LoveMeEntryData entry, final List<Conversation.Chat> list,
      final Long userId) {
    // Chats with this user are left out; 9999 stands in when no id is given
    long user_id = userId != null ? userId.longValue() : 9999L;
    // Counts only rows actually added, so positions have no gaps: for chats [current user, A, B],
    // A gets 0 and B gets 1. It is also handed to each action's constructor.
    Ref.IntRef position = new Ref.IntRef();
    position.element = 0;
    if (list != null) {
      for (Conversation.Chat chat : list) {
        if (chat.getUser().getUserId() != user_id) {
          ChatItemViewModel model = new ChatItemViewModel();
          // Row ids come from chat ids; Epoxy diffs rows by id, so they should be distinct within
          // one build.
          model.setId(chat.getChatId());
          User.UserInfo user = chat.getUser();
          String nickname = user.getNickname();
          // Each write is preceded by checkMutable, which Epoxy uses to reject changes to a model
          // already added, so every field must be set before addTo at the end.
          model.checkMutable();
          model.name = nickname;
          User.UserInfo avatarUser = chat.getUser();
          String avatarUrl = avatarUser.getAvatarUrl();
          model.checkMutable();
          model.imageUrl = avatarUrl;
          Long unreadTotal = chat.getUnreadTotal();
          model.checkMutable();
          model.unreadCount = unreadTotal;
          // Preview choice: the last message's text if there is one; else, for a chat whose
          // message time is 0, the friend default string with the nickname; otherwise message is
          // left unset.
          if (chat.hasLastMessage()) {
            Conversation.ChatMessage lastMessage = chat.getLastMessage();
            String preview = MessageTextKt.contentText(lastMessage, getContext());
            model.checkMutable();
            model.message = preview;
          } else if (chat.getLastMessageTime() == 0L) {
            String defaultMessage = getContext().getString(R.string.friend_default_message, chat.getUser().getNickname());
            model.checkMutable();
            model.message = defaultMessage;
          }

          Long lastMessageTime = chat.getLastMessageTime();
          model.checkMutable();
          model.timestamp = lastMessageTime;
          // Each row gets its own action objects holding this chat, so a click reports the chat of
          // the row pressed.
          AvatarPressedAction avatarAction = new AvatarPressedAction(chat, this, user_id, position);
          model.checkMutable();
          model.onBadgeClick = avatarAction;
          ItemPressedAction itemAction = new ItemPressedAction(chat, this, user_id, position);
          model.checkMutable();
          model.onItemClick = itemAction;
          // Read before the increment below, so the first shown row gets 0.
          Integer index = position.element;
          model.checkMutable();
          model.position = index;
          boolean online = chat.getUser().getOnline();
          model.checkMutable();
          model.online = online;
          position.element++;

          model.addTo(this);
        }
      }
    }
  }
}
