package app.chat.entrance;

import android.content.Context;

import pb.Conversation;
import pb.User;

import app.analytics.Analytics;
import app.chat.ChatSessionFragment;
import app.navigation.Navigator;
import conversation.session.ChatSummaryParams;
import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

public final class ChatSessionClickLambda extends j implements l {
  public final ChatListFragment fragment;
  public final Context context;

  @Override
  public Object P(Object o) {
    Conversation.Chat chat = (Conversation.Chat) o;
    if (chat != null) {
      User.UserInfo user = chat.getUser();
      i.b(user, "it.user");
      long userId = user.getUserId();
      long chatId = chat.getChatId();
      // Narrowed to int for the analytics payload.
      int unreadTotal = (int) chat.getUnreadTotal();
      Long lastMessageId = chat.getLastMessageId();
      Conversation.ChatMessage lastMessage = chat.getLastMessage();
      i.b(lastMessage, "it.lastMessage");
      Integer typeValue = lastMessage.getTypeValue();
      Conversation.ChatMessage lastMessage2 = chat.getLastMessage();
      i.b(lastMessage2, "it.lastMessage");
      // Preview text is built from the last message, using the context given at construction.
      String previewText = e.k.a.e.w.u.i2(lastMessage2, this.context);
      Analytics.track("click_session", new ChatSummaryParams(unreadTotal, userId, chatId, lastMessageId, typeValue, previewText));
      Navigator findParentNavigator = this.fragment.findParentNavigator();
      if (findParentNavigator != null) {
        e.k.a.e.w.u.H2(findParentNavigator, ChatSessionFragment.newInstance(chat), null, 2, null);
      }
      return n.a;
    } else {
      i.g("it");
      throw null;
    }
  }

  public ChatSessionClickLambda(ChatListFragment chatListFragment, Context context) {
    super(1);
    this.fragment = chatListFragment;
    this.context = context;
  }
}
