/*
 * Answers whether the user of the bound fragment's chat is a VIP, reading it afresh on every call.
 */
package app.chat.message.handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import pb.User;

public final class VipStatusProvider extends kotlin.jvm.internal.Lambda implements Function0 {
  public final MessageListFragment chat;

  public VipStatusProvider(MessageListFragment chat) {
    super(0);
    this.chat = chat;
  }

  @Override
  public Object invoke() {
    // The fragment's chat must already be available; a null user throws instead of answering
    // false.
    User.UserInfo user = this.chat.getChat().getUser();
    Intrinsics.checkNotNullExpressionValue(user, "chat.user");
    return user.getIsVip();
  }
}
