/*
 * Fills an analytics parameter map for a chat order with the target and chat ids, the report
 * scope's name, sn, price and count, as boxed values.
 */
package app.payment;

import app.analytics.ReportScope;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatOrderParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final long targetUid;
    public final long chatId;
    public final ReportScope type;
    public final String sn;
    public final int price;
    public final int count;

    @Override
    public Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", Long.valueOf(targetUid));
            map.put("chat_id", Long.valueOf(chatId));
            // name() stores the enum constant's name; a null type throws here, after both ids are
            // already in the map.
            map.put("type", type.name());
            map.put("sn", sn);
            map.put("price", Integer.valueOf(price));
            map.put("count", Integer.valueOf(count));
            return Unit.INSTANCE;
        }
        // A null map fails the Kotlin null check, so Unit is never returned.
        Intrinsics.checkNotNullParameter(obj, "$receiver");
        throw null;
    }

    public ChatOrderParams(long j, long j2, ReportScope reportScope, String str, int i, int i2) {
        // Declares arity 1 to the Kotlin Lambda base.
        super(1);
        this.targetUid = j;
        this.chatId = j2;
        this.type = reportScope;
        this.sn = str;
        this.price = i;
        this.count = i2;
    }
}
