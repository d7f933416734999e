/*
 * Opens the profile of a chat's user. invoke converts the chat's User.UserInfo with
 * pb_user2api_user and pushes a UserDetailFragment on the stored fragment's parent navigator;
 * without a navigator, nothing happens.
 */
package app.chat.entrance;

import pb.Conversation;
import pb.User;

import app.navigation.Navigator;
import app.user.detail.UserDetailFragment;
import app.util.UserInfoExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatUserInfoLambda extends Lambda implements Function1 {
  public final ChatListFragment fragment;

  @Override
  public Object invoke(Object o) {
    Conversation.Chat chat = (Conversation.Chat) o;
    if (chat != null) {
      Navigator findParentNavigator = this.fragment.findParentNavigator();
      // The user is read only when a navigator exists, so without one a chat with a null user is
      // not checked.
      if (findParentNavigator != null) {
        User.UserInfo user = chat.getUser();
        Intrinsics.checkNotNullExpressionValue(user, "chat.user");
        findParentNavigator.push(UserDetailFragment.newInstance(UserInfoExtKt.pb_user2api_user(user)));
      }
      return Unit.INSTANCE;
    } else {
      // A null chat throws a NullPointerException naming "chat".
      Intrinsics.checkNotNullParameter(null, "chat");
      throw null;
    }
  }

  public ChatUserInfoLambda(ChatListFragment chatListFragment) {
    super(1);
    this.fragment = chatListFragment;
  }
}
