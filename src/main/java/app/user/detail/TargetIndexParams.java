/*
 * Adds the target user id and an int index, both boxed, to an analytics map, using the same keys
 * as ItemIndexParams.
 */
package app.user.detail;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TargetIndexParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final int index;
    public final long targetUid;

    @Override
    public Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            map.put("index", index);
            return Unit.INSTANCE;
        }
        // A null map throws instead of returning Unit.
        Intrinsics.checkNotNullParameter(obj, "$receiver");
        throw null;
    }

    public TargetIndexParams(long j, int i) {
        super(1);
        this.targetUid = j;
        this.index = i;
    }
}
