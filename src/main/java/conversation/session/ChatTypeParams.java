/*
 * Fills the given map with target_uid as a string, chat_id as a boxed long and type as the
 * RequestType constant's name. targetUid is nullable, so String.valueOf writes "null" when it is
 * absent, while a null type would make type.name() throw NullPointerException.
 */
package conversation.session;

import app.analytics.RequestType;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChatTypeParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final Long targetUid;
    public final long chatId;
    public final RequestType type;

    @Override
    public Unit invoke(Map<String, Object> o) {
        Map map = (Map) o;
        map.put("target_uid", String.valueOf(targetUid));
        map.put("chat_id", chatId);
        map.put("type", type.name());
        return Unit.INSTANCE;
    }

    public ChatTypeParams(Long targetUid, long chatId, RequestType type) {
        super(1);
        this.targetUid = targetUid;
        this.chatId = chatId;
        this.type = type;
    }
}
