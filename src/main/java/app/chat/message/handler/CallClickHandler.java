package app.chat.message.handler;

import android.view.View;

import app.analytics.Analytics;

import conversation.session.MessageChatTargetParams;

import j0.n;
import j0.t.c.i;

import pb.Conversation;
import pb.User;

public final class CallClickHandler extends j0.t.c.h_2 implements j0.t.b.p {
  public CallClickHandler(MessageListFragment fragment) {
    super(2, fragment);
  }

  /**
   * Logs click_call_message with the message, chat and message-user ids. Then it runs
   * OnCallClickCoroutine through runOnUi.
   */
  @Override
  public Object I(Object o, Object o1) {
    View p1 = (View) o;
    Conversation.ChatMessage p2 = (Conversation.ChatMessage) o1;
    if (p1 == null) {
      i.g("p1");
      throw null;
    }
    if (p2 == null) {
      i.g("p2");
      throw null;
    }
    MessageListFragment fragment = (MessageListFragment) this.b_4;
    if (fragment == null) {
      throw null;
    }
    long messageId = p2.getMessageId();
    long chatId = p2.getChatId();
    // The message must carry a user, whose id goes into the event.
    User.UserInfo user = p2.getUser();
    i.b(user, "message.user");
    Analytics.INSTANCE.track("click_call_message", new MessageChatTargetParams(messageId, chatId, user.getUserId()));
    fragment.runOnUi(new OnCallClickCoroutine(fragment, null));
    return n.a;
  }

  @Override
  public final String a() {
    return "onCallClick";
  }

  @Override
  public final j0.x.c e() {
    return j0.t.c.t.a(MessageListFragment.class);
  }

  @Override
  public final String g() {
    return "onCallClick(Landroid/view/View;Lpb/Conversation$ChatMessage;)V";
  }

}
