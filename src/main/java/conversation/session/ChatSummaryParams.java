/*
 * Fills the given map with one chat's summary under snake_case keys such as chat_id and
 * last_msg_label, then returns Unit. unread and the two long ids go in as boxed numbers, while the
 * three nullable last-message fields go in as strings.
 */
package conversation.session;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChatSummaryParams extends Lambda implements Function1 {
    public final int unread;
    public final long targetUid;
    public final long chatId;
    public final Long lastMsgId;
    public final Integer lastMsgType;
    public final String lastMsgLabel;

    @Override
    public Object invoke(Object o) {
        Map map = (Map) o;
        map.put("unread", unread);
        map.put("target_uid", targetUid);
        map.put("chat_id", chatId);
        // String.valueOf on a null Long, Integer or String yields the text "null", so every
        // last_msg key is always set even when there is no last message.
        map.put("last_msg_id", String.valueOf(lastMsgId));
        map.put("last_msg_type", String.valueOf(lastMsgType));
        map.put("last_msg_label", String.valueOf(lastMsgLabel));
        return Unit.INSTANCE;
    }

    public ChatSummaryParams(int unread, long targetUid, long chatId, Long lastMsgId, Integer lastMsgType,
            String lastMsgLabel) {
        super(1);
        this.unread = unread;
        this.targetUid = targetUid;
        this.chatId = chatId;
        this.lastMsgId = lastMsgId;
        this.lastMsgType = lastMsgType;
        this.lastMsgLabel = lastMsgLabel;
    }
}
