/*
 * Adds the target user id and the report scope's enum name to an analytics map.
 */
package app.payment;

import app.analytics.ReportScope;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserTypeParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final long targetUid;
    public final ReportScope type;

    @Override
    public Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            // A null type throws here, with target_uid already written.
            map.put("type", this.type.name());
            return Unit.INSTANCE;
        }
        // A null map throws instead of returning Unit.
        Intrinsics.checkNotNullParameter(obj, "$receiver");
        throw null;
    }

    public UserTypeParams(long j, ReportScope reportScope) {
        super(1);
        this.targetUid = j;
        this.type = reportScope;
    }
}
