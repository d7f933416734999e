package app.chat.message.actions;

import android.view.View;

import j0.t.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

/**
 * Content click handler. It hands the clicked view and its message to the host's content callback.
 * If no callback is set, the click is ignored.
 */
public final class MessageClickAction extends Lambda implements Function1<View, Unit> {
  public final MessageItemBinder host;
  public final Conversation.ChatMessage $message;

  public MessageClickAction(MessageItemBinder host, Conversation.ChatMessage chatMessage,
      boolean isOutgoing) {
    super(1);
    this.host = host;
    this.$message = chatMessage;
  }

  @Override public Unit invoke(View view) {
    View it = view;
    Function2<View, Conversation.ChatMessage, Unit> onContentClick = this.host.onContentClick;
    if (onContentClick != null) {
      i.b(it, "it");
      onContentClick.invoke(it, $message);
    }
    return Unit.INSTANCE;
  }
}
