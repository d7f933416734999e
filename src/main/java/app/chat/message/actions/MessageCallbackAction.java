/*
 * A no-argument callback that hands the bound chat message to the host's message-click handler, if
 * one is set.
 */
package app.chat.message.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

public final class MessageCallbackAction extends Lambda<Unit> implements Function0<Unit> {
  public final MessageItemBinder host;
  public final Conversation.ChatMessage $message;

  public MessageCallbackAction(MessageItemBinder host, Conversation.ChatMessage chatMessage,
      boolean isOutgoing, String outgoingUserId) {
    super(0);
    this.host = host;
    this.$message = chatMessage;
  }

  /**
   * The handler is fetched on each invoke; when it is null the call does nothing, and Unit is
   * returned in both cases.
   */
  @Override public Unit invoke() {
    Function1<Conversation.ChatMessage, Unit> onMessageClick = host.getOnMessageClick();
    if (onMessageClick != null) {
      onMessageClick.invoke($message);
    }
    return Unit.INSTANCE;
  }
}
