package app.user.detail;

import java.util.Map;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

/**
 * Fills "target_uid" and "index" into the given map, replacing any earlier values; a null map ends
 * in an exception.
 */
public final class TargetIndexParams extends j implements l {
    public final int index;
    public final long targetUid;

    @Override
    public Object P(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            map.put("index", index);
            return n.a;
        }
        i.g("$receiver");
        throw null;
    }

    public TargetIndexParams(long j, int i) {
        super(1);
        this.targetUid = j;
        this.index = i;
    }
}
