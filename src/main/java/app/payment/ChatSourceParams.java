/*
 * Adds the target user id, boxed to Long, and a source string to an analytics map.
 */
package app.payment;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatSourceParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final long targetUid;
    public final String source;

    @Override
    public Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            map.put("source", source);
            return Unit.INSTANCE;
        }
        // A null map ends in an exception before anything is written, so Unit is never returned.
        Intrinsics.checkNotNullParameter(obj, "$receiver");
        throw null;
    }

    public ChatSourceParams(long j, String str) {
        super(1);
        this.targetUid = j;
        this.source = str;
    }
}
