/*
 * Handles a tap on a chat session, with the argument cast to Conversation.Chat. Its user id, chat
 * id, unread total, last message id, last message type and preview text go into a "click_session"
 * analytics event. A ChatSessionFragment for that chat is then pushed on the fragment's parent
 * navigator. The event is tracked even when no navigator is found, and in that case nothing is
 * pushed.
 */
package app.chat.entrance;

import android.content.Context;

import pb.Conversation;
import pb.User;

import app.analytics.Analytics;
import app.chat.ChatSessionFragment;
import app.navigation.Navigator;
import conversation.session.ChatSummaryParams;
import app.im.chat.MessageTextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatSessionClickLambda extends Lambda implements Function1 {
  public final ChatListFragment fragment;
  public final Context context;

  @Override
  public Object invoke(Object o) {
    Conversation.Chat chat = (Conversation.Chat) o;
    if (chat != null) {
      User.UserInfo user = chat.getUser();
      Intrinsics.checkNotNullExpressionValue(user, "it.user");
      long userId = user.getUserId();
      long chatId = chat.getChatId();
      // Narrowed to int for ChatSummaryParams.
      int unreadTotal = (int) chat.getUnreadTotal();
      Long lastMessageId = chat.getLastMessageId();
      Conversation.ChatMessage lastMessage = chat.getLastMessage();
      Intrinsics.checkNotNullExpressionValue(lastMessage, "it.lastMessage");
      Integer typeValue = lastMessage.getTypeValue();
      Conversation.ChatMessage lastMessage2 = chat.getLastMessage();
      Intrinsics.checkNotNullExpressionValue(lastMessage2, "it.lastMessage");
      // The preview text is built from the last message using the stored context; a null user or a
      // null last message has already thrown before this point.
      String previewText = MessageTextKt.contentText(lastMessage2, this.context);
      Analytics.INSTANCE.track("click_session", new ChatSummaryParams(unreadTotal, userId, chatId, lastMessageId, typeValue, previewText));
      Navigator findParentNavigator = this.fragment.findParentNavigator();
      if (findParentNavigator != null) {
        findParentNavigator.push(ChatSessionFragment.newInstance(chat));
      }
      return Unit.INSTANCE;
    } else {
      // A null chat throws a NullPointerException naming the parameter.
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    }
  }

  public ChatSessionClickLambda(ChatListFragment chatListFragment, Context context) {
    super(1);
    this.fragment = chatListFragment;
    this.context = context;
  }
}
