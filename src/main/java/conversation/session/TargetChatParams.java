/*
 * Puts targetUid under target_uid and chatId under chat_id, as boxed longs, into the map it is
 * given, replacing any values already stored under those keys.
 */
package conversation.session;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TargetChatParams extends Lambda implements Function1 {
    public final long targetUid;
    public final long chatId;

    @Override
    public Object invoke(Object o) {
        Map map = (Map) o;
        map.put("target_uid", targetUid);
        map.put("chat_id", chatId);
        return Unit.INSTANCE;
    }

    public TargetChatParams(long targetUid, long chatId) {
        super(1);
        this.targetUid = targetUid;
        this.chatId = chatId;
    }
}
