/*
 * Puts the stored targetUid into a parameter map under "target_uid" as a Long, e.g. 100 becomes
 * 100L; a null map is rejected by checkNotNullParameter.
 */
package app.home.ui;

import java.util.Map;

public final class TargetUidParams extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Map<String, Object>, kotlin.Unit> {
    public final long targetUid;

    public TargetUidParams(long targetUid) {
        super(1);
        this.targetUid = targetUid;
    }

    @Override
    public kotlin.Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", Long.valueOf(this.targetUid));
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "$receiver");
        throw null;
    }
}
