/*
 * Fills the given map with type as the PayOutcome constant's name and with chat_id and target_uid
 * as boxed longs, the same keys as TypedChatTargetParams; a null type throws NullPointerException
 * at type.name().
 */
package conversation.session;

import app.analytics.PayOutcome;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TypedChatTargetRequest extends Lambda implements Function1 {
    public final PayOutcome type;
    public final long chatId;
    public final long targetUid;

    @Override
    public Object invoke(Object o) {
        Map map = (Map) o;
        map.put("type", type.name());
        map.put("chat_id", chatId);
        map.put("target_uid", targetUid);
        return Unit.INSTANCE;
    }

    public TypedChatTargetRequest(PayOutcome type, long chatId, long targetUid) {
        super(1);
        this.type = type;
        this.chatId = chatId;
        this.targetUid = targetUid;
    }
}
