package app.chat.message.handler;

import android.content.Context;

import app.api.user.UserInfo;
import app.navigation.Navigator;

import conversation.session.ChatUserResolver;
import conversation.session.RemoteChatProvider;

import j0.n;
import j0.t.c.i;

import pb.User;

/**
 * Opens a chat with the user whose avatar was tapped.
 */
public final class AvatarClickHandler extends j0.t.c.h_2 implements j0.t.b.p {
  public AvatarClickHandler(MessageListFragment fragment) {
    super(2, fragment);
  }

  @Override
  public Object I(Object o1, Object o2) {
    Context p1 = (Context) o1;
    User.UserInfo p2 = (User.UserInfo) o2;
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
    long userId = p2.getUserId();
    RemoteChatProvider provider = ChatUserResolver.provider;
    if (provider == null) {
      i.h("dependency");
      throw null;
    }
    Long currentUserId = provider.getUserId();
    // Tapping one's own avatar does nothing. When the current user id is null, any avatar opens a
    // chat.
    if (currentUserId == null || userId != currentUserId.longValue()) {
      Navigator navigator = fragment.findParentNavigator();
      // Without a parent navigator the tap has no effect.
      if (navigator != null) {
        UserInfo userInfo = e.k.a.e.w.u.J3(p2);
        // The provider is read again, so it must still be set here.
        RemoteChatProvider provider1 = ChatUserResolver.provider;
        if (provider1 == null) {
          i.h("dependency");
          throw null;
        }
        e.k.a.e.w.u.H2(navigator, provider1.createChatFragment(userInfo), null, 2, null);
      }
    }
    return n.a;
  }

  @Override
  public final String a() {
    return "onAvatarPressed";
  }

  @Override
  public final j0.x.c e() {
    return j0.t.c.t.a(MessageListFragment.class);
  }

  @Override
  public final String g() {
    return "onAvatarPressed(Landroid/content/Context;Lpb/User$UserInfo;)V";
  }
}
