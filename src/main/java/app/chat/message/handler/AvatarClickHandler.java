/*
 * Handles a press on a user's avatar in the message list. Unless the pressed user is the signed-in
 * user, it converts the protobuf user to the API user model and pushes a chat fragment for that
 * user onto the fragment's parent navigator. The handler is bound to one MessageListFragment at
 * construction, and getName, getOwner and getSignature describe it as that fragment's
 * onAvatarPressed(Context, UserInfo) method. ChatUserResolver.provider must be assigned before the
 * first press, or invoke throws.
 */
package app.chat.message.handler;

import android.content.Context;

import app.api.user.UserInfo;
import app.navigation.Navigator;
import app.util.UserInfoExtKt;

import conversation.session.ChatUserResolver;
import conversation.session.RemoteChatProvider;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import pb.User;

public final class AvatarClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Object, Object, Unit> {
  /**
   * The MessageListFragment given to the constructor, kept as Object and cast back in invoke.
   */
  private final Object receiver;

  public AvatarClickHandler(MessageListFragment fragment) {
    super(2);
    this.receiver = fragment;
  }

  @Override
  public Unit invoke(Object o1, Object o2) {
    Context p1 = (Context) o1;
    User.UserInfo p2 = (User.UserInfo) o2;
    // A null context or user fails at once with a NullPointerException naming the parameter,
    // before any lookup or navigation.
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
    long userId = p2.getUserId();
    RemoteChatProvider provider = ChatUserResolver.provider;
    // If ChatUserResolver.provider was never assigned, this throws an
    // UninitializedPropertyAccessException naming dependency.
    if (provider == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dependency");
      throw null;
    }
    Long currentUserId = provider.getUserId();
    // Navigation is skipped only when the ids match, and a null current user id counts as someone
    // else. Example: pressing user 42 while signed in as 42 does nothing, while pressing user 43
    // opens a chat with 43.
    if (currentUserId == null || userId != currentUserId.longValue()) {
      Navigator navigator = fragment.findParentNavigator();
      // With no parent navigator the press is dropped without an error.
      if (navigator != null) {
        UserInfo userInfo = UserInfoExtKt.pb_user2api_user(p2);
        RemoteChatProvider provider1 = ChatUserResolver.provider;
        if (provider1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("dependency");
          throw null;
        }
        navigator.push(provider1.createChatFragment(userInfo), null);
      }
    }
    return Unit.INSTANCE;
  }

  public final String getName() {
    return "onAvatarPressed";
  }

  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MessageListFragment.class);
  }

  public final String getSignature() {
    return "onAvatarPressed(Landroid/content/Context;Lpb/User$UserInfo;)V";
  }
}
