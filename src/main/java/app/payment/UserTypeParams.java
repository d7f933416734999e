package app.payment;

import app.analytics.ReportScope;

import java.util.Map;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

/**
 * Puts "target_uid" and the enum name of type into the map; a null type ends in an exception after
 * target_uid is written.
 */
public final class UserTypeParams extends j implements l {
    public final long targetUid;
    public final ReportScope type;

    @Override
    public Object P(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            map.put("type", this.type.name());
            return n.a;
        }
        i.g("$receiver");
        throw null;
    }

    public UserTypeParams(long j, ReportScope reportScope) {
        super(1);
        this.targetUid = j;
        this.type = reportScope;
    }
}
