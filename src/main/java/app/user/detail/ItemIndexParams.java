package app.user.detail;

import java.util.Map;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

/**
 * Writes "target_uid" and "index" into the given map, replacing existing keys; a null map never
 * returns normally.
 */
public final class ItemIndexParams extends j implements l {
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

    public ItemIndexParams(long j, int i) {
        super(1);
        this.targetUid = j;
        this.index = i;
    }
}
