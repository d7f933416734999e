/*
 * Fills a parameter map with one target id: invoke puts targetUid as a Long under "target_uid", so
 * 42 gives "target_uid" → 42L, and a null map throws.
 */
package app.home.ui;

import java.util.Map;

public final class BlockTargetParams extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final long targetUid;

    public BlockTargetParams(long targetUid) {
        super(1);
        this.targetUid = targetUid;
    }

    @Override
    public Object invoke(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", Long.valueOf(this.targetUid));
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "$receiver");
        throw null;
    }
}
