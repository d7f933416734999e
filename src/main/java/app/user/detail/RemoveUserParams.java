/*
 * Adds only the target user id, boxed to Long, to an analytics map.
 */
package app.user.detail;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveUserParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final long targetUid;

    @Override
    public Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            return Unit.INSTANCE;
        }
        // A null map throws, so the caller must supply one.
        Intrinsics.checkNotNullParameter(obj, "$receiver");
        throw null;
    }

    public RemoveUserParams(long j) {
        super(1);
        this.targetUid = j;
    }
}
