/*
 * Writes msgId, chatId and targetUid into the given map under msg_id, chat_id and target_uid, each
 * as a boxed long, and returns Unit. Values are not validated, so zero or negative ids are stored
 * unchanged.
 */
package conversation.session;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessageChatTargetParams extends Lambda implements Function1 {
    public final long msgId;
    public final long chatId;
    public final long targetUid;

    @Override
    public Object invoke(Object o) {
        Map map = (Map) o;
        map.put("msg_id", msgId);
        map.put("chat_id", chatId);
        map.put("target_uid", targetUid);
        return Unit.INSTANCE;
    }

    public MessageChatTargetParams(long msgId, long chatId, long targetUid) {
        super(1);
        this.msgId = msgId;
        this.chatId = chatId;
        this.targetUid = targetUid;
    }
}
