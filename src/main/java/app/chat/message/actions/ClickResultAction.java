/*
 * Passes the clicked view and the bound message to the host's content long-click handler and
 * returns that handler's Boolean result, or null when no handler is set.
 */
package app.chat.message.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

public final class ClickResultAction extends Lambda<Boolean> implements Function1<View, Boolean> {
  public final MessageItemBinder host;
  public final Conversation.ChatMessage $message;

  public ClickResultAction(MessageItemBinder host, Conversation.ChatMessage chatMessage,
      boolean isOutgoing, String outgoingUserId) {
    super(1);
    this.host = host;
    this.$message = chatMessage;
  }

  /**
   * The handler is read from the host on each call, so one set after binding still applies.
   */
  @Override public Boolean invoke(View view) {
    View it = view;
    Function2<View, Conversation.ChatMessage, Boolean> onContentLongClick = this.host.getOnContentLongClick();
    if (onContentLongClick != null) {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      return onContentLongClick.invoke(it, $message);
    }
    return null;
  }
}
