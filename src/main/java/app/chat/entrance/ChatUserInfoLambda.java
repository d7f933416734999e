package app.chat.entrance;

import pb.Conversation;
import pb.User;

import app.navigation.Navigator;
import app.user.detail.UserDetailFragment;
import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

/**
 * Opens the profile of the chat's user through the parent navigator, and does nothing when no
 * navigator is found. A null chat ends in a throw.
 */
public final class ChatUserInfoLambda extends j implements l {
  public final ChatListFragment fragment;

  @Override
  public Object P(Object o) {
    Conversation.Chat chat = (Conversation.Chat) o;
    if (chat != null) {
      Navigator findParentNavigator = this.fragment.findParentNavigator();
      if (findParentNavigator != null) {
        User.UserInfo user = chat.getUser();
        i.b(user, "chat.user");
        e.k.a.e.w.u.H2(findParentNavigator, UserDetailFragment.newInstance(e.k.a.e.w.u.J3(user)), null, 2, null);
      }
      return n.a;
    } else {
      i.g("chat");
      throw null;
    }
  }

  public ChatUserInfoLambda(ChatListFragment chatListFragment) {
    super(1);
    this.fragment = chatListFragment;
  }
}
