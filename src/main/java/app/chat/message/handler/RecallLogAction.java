/*
 * A no-argument function that writes one debug line under tag MESSAGE, "recall message [id] done",
 * for the message it was built with, and returns Unit. MessageMenuClickListener creates one for
 * each recall and gives it to the recall continuation.
 */
package app.chat.message.handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import pb.Conversation;

public final class RecallLogAction extends Lambda<Object> implements Function0<Object> {
    public final Conversation.ChatMessage message;

    public RecallLogAction(Conversation.ChatMessage chatMessage) {
        super(0);
        this.message = chatMessage;
    }

    @Override
    public final Object invoke() {
        Object obj;
        StringBuilder builder = new StringBuilder("recall message [");
        builder.append(this.message.getMessageId());
        builder.append("] done");
        String sb = builder.toString();
        if (sb != null) {
            obj = sb.toString();
        } else {
            obj = null;
        }
        Log.d("MESSAGE", String.valueOf(obj));
        return Unit.INSTANCE;
    }
}
