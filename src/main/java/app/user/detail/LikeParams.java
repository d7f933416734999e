package app.user.detail;

import java.util.Map;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

/**
 * Puts "target_uid" and "is_like", boxed as Long and Boolean, into the map; a null map ends in an
 * exception.
 */
public final class LikeParams extends j implements l {
    public final boolean isLike;
    public final long targetUid;

    @Override
    public Object P(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            map.put("is_like", isLike);
            return n.a;
        }
        i.g("$receiver");
        throw null;
    }

    public LikeParams(long j, boolean z) {
        super(1);
        this.targetUid = j;
        this.isLike = z;
    }
}
