package app.home.ui;

import java.util.Map;

/**
 * Adds the target user id under "target_uid", boxed as a Long.
 */
public final class BlockTargetParams extends j0.t.c.j implements j0.t.b.l {
    public final long targetUid;

    public BlockTargetParams(long targetUid) {
        super(1);
        this.targetUid = targetUid;
    }

    @Override
    public Object P(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", Long.valueOf(this.targetUid));
            return j0.n.a;
        }
        j0.t.c.i.g("$receiver");
        throw null;
    }
}
