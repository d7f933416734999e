package app.chat.message.handler;

import j0.t.b.a;
import j0.t.c.i;

import pb.User;

public final class VipStatusProvider extends j0.t.c.j implements a {
  public final MessageListFragment chat;

  public VipStatusProvider(MessageListFragment chat) {
    super(0);
    this.chat = chat;
  }

  /**
   * Reads the VIP flag of the chat's user on every call, with no caching.
   */
  @Override
  public Object invoke() {
    User.UserInfo user = this.chat.getChat().getUser();
    i.b(user, "chat.user");
    return user.getIsVip();
  }
}
