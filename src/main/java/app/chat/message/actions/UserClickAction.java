/*
 * When a view is clicked, passes the host's context and the bound message's user to the host's
 * avatar-click handler; the clicked view is not passed.
 */
package app.chat.message.actions;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;
import pb.User;

public final class UserClickAction extends Lambda<Unit> implements Function1<View, Unit> {
  public final MessageItemBinder host;
  public final Conversation.ChatMessage $message;

  public UserClickAction(MessageItemBinder host, Conversation.ChatMessage chatMessage,
      boolean isOutgoing) {
    super(1);
    this.host = host;
    this.$message = chatMessage;
  }

  /**
   * The handler is read per click; with none set, nothing happens. A null user on the message
   * makes the non-null check throw before the handler runs.
   */
  @Override public Unit invoke(View view) {
    View it = view;
    Function2<Context, User.UserInfo, Unit> onAvatarClick = this.host.getOnAvatarClick();
    if (onAvatarClick != null) {
      Context context = this.host.getContext();
      User.UserInfo user = $message.getUser();
      Intrinsics.checkNotNullExpressionValue(user, "message.user");
      onAvatarClick.invoke(context, user);
    }
    return Unit.INSTANCE;
  }
}
