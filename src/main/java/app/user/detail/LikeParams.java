/*
 * Adds the target user id, and whether this is a like as a Boolean under is_like, to an analytics
 * map.
 */
package app.user.detail;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LikeParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final boolean isLike;
    public final long targetUid;

    @Override
    public Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            map.put("is_like", isLike);
            return Unit.INSTANCE;
        }
        // A null map throws instead of returning Unit.
        Intrinsics.checkNotNullParameter(obj, "$receiver");
        throw null;
    }

    public LikeParams(long j, boolean z) {
        super(1);
        this.targetUid = j;
        this.isLike = z;
    }
}
