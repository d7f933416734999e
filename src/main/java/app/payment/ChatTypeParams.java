/*
 * Writes target_uid, chat_id and the report scope's name into an analytics map.
 */
package app.payment;

import app.analytics.ReportScope;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatTypeParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final Long chatId;
    public final ReportScope type;
    public final long targetUid;

    @Override
    public Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            Long chatId = this.chatId;
            String str;
            // chat_id is always a String here: 42 becomes "42" and a null chatId becomes an empty
            // string, whereas ChatOrderParams stores a Long.
            if (chatId == null || (str = String.valueOf(chatId.longValue())) == null) {
                str = "";
            }
            map.put("chat_id", str);
            // A null type throws here, after two entries are already written.
            map.put("type", this.type.name());
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(obj, "$receiver");
        throw null;
    }

    public ChatTypeParams(long j, Long chatId, ReportScope reportScope) {
        super(1);
        this.targetUid = j;
        this.chatId = chatId;
        this.type = reportScope;
    }
}
