/*
 * Handles a click on a call message. It records a click_call_message analytics event carrying the
 * message id, chat id and sender id, then hands an OnCallClickCoroutine to the bound fragment's
 * runOnUi. It is bound to one MessageListFragment and reports itself as that fragment's
 * onCallClick(View, ChatMessage) method.
 */
package app.chat.message.handler;

import android.view.View;

import app.analytics.Analytics;

import conversation.session.MessageChatTargetParams;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import pb.Conversation;
import pb.User;

public final class CallClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Object, Object, Unit> {
  private final Object receiver;

  public CallClickHandler(MessageListFragment fragment) {
    super(2);
    this.receiver = fragment;
  }

  @Override
  public Unit invoke(Object o, Object o1) {
    View p1 = (View) o;
    Conversation.ChatMessage p2 = (Conversation.ChatMessage) o1;
    // A null view or message throws a NullPointerException naming the parameter, before anything
    // is tracked.
    if (p1 == null) {
      Intrinsics.checkNotNullParameter(null, "p1");
      throw null;
    }
    if (p2 == null) {
      Intrinsics.checkNotNullParameter(null, "p2");
      throw null;
    }
    MessageListFragment fragment = (MessageListFragment) this.receiver;
    if (fragment == null) {
      throw null;
    }
    long messageId = p2.getMessageId();
    long chatId = p2.getChatId();
    User.UserInfo user = p2.getUser();
    // A message without a sender user throws here, so neither the event nor the call action
    // happens.
    Intrinsics.checkNotNullExpressionValue(user, "message.user");
    Analytics.INSTANCE.track("click_call_message", new MessageChatTargetParams(messageId, chatId, user.getUserId()));
    // The analytics event is always sent first; the call work itself goes through the fragment's
    // runOnUi.
    fragment.runOnUi(new OnCallClickCoroutine(fragment));
    return Unit.INSTANCE;
  }

  public final String getName() {
    return "onCallClick";
  }

  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MessageListFragment.class);
  }

  public final String getSignature() {
    return "onCallClick(Landroid/view/View;Lpb/Conversation$ChatMessage;)V";
  }

}
