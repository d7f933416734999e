package app.user.detail;

import java.util.Map;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

/**
 * Puts the uid under "target_uid", replacing an existing entry; a null map never returns normally.
 */
public final class UnfollowUserParams extends j implements l {
    public final long targetUid;

    @Override
    public Object P(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            return n.a;
        }
        i.g("$receiver");
        throw null;
    }

    public UnfollowUserParams(long j) {
        super(1);
        this.targetUid = j;
    }
}
