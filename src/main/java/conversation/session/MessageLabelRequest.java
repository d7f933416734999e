/*
 * Fills the given map with msg_id, type, label, chat_id and target_uid, the same five keys as
 * MessageLabelParams. Here invoke takes a Map<String, Object> and returns Unit directly, and label
 * is stored without conversion, so a null label is put as null.
 */
package conversation.session;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessageLabelRequest extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final long msgId;
    public final int type;
    public final String label;
    public final long chatId;
    public final long targetUid;

    @Override
    public Unit invoke(Map<String, Object> o) {
        Map map = (Map) o;
        map.put("msg_id", msgId);
        map.put("type", type);
        map.put("label", label);
        map.put("chat_id", chatId);
        map.put("target_uid", targetUid);
        return Unit.INSTANCE;
    }

    public MessageLabelRequest(long msgId, int type, String label, long chatId, long targetUid) {
        super(1);
        this.msgId = msgId;
        this.type = type;
        this.label = label;
        this.chatId = chatId;
        this.targetUid = targetUid;
    }
}
