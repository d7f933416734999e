/*
 * When a view is clicked, passes that view and the bound message to the host's content-click
 * handler, if one is set.
 */
package app.chat.message.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

public final class MessageClickAction extends Lambda<Unit> implements Function1<View, Unit> {
  public final MessageItemBinder host;
  public final Conversation.ChatMessage $message;

  public MessageClickAction(MessageItemBinder host, Conversation.ChatMessage chatMessage,
      boolean isOutgoing) {
    super(1);
    this.host = host;
    this.$message = chatMessage;
  }

  /**
   * The handler is read at click time, so a later change on the host applies; with no handler the
   * click does nothing.
   */
  @Override public Unit invoke(View view) {
    View it = view;
    Function2<View, Conversation.ChatMessage, Unit> onContentClick = this.host.getOnContentClick();
    if (onContentClick != null) {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      onContentClick.invoke(it, $message);
    }
    return Unit.INSTANCE;
  }
}
