package app.payment;

import java.util.Map;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

/**
 * Puts "target_uid" and "source" into the map; source goes in unchanged, even when null. A null
 * map ends in an exception.
 */
public final class ProfileSourceParams extends j implements l {
    public final long targetUid;
    public final String source;

    @Override
    public Object P(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            map.put("source", source);
            return n.a;
        }
        i.g("$receiver");
        throw null;
    }

    public ProfileSourceParams(long j, String str) {
        super(1);
        this.targetUid = j;
        this.source = str;
    }
}
