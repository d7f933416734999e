package app.home.ui;

import java.util.Map;

/**
 * Puts the uids string into the map unchanged, null included.
 */
public final class UidsParams extends j0.t.c.j implements j0.t.b.l {
    public final String uids;

    public UidsParams(String str) {
        super(1);
        this.uids = str;
    }

    @Override
    public Object P(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("uids", this.uids);
            return j0.n.a;
        }
        j0.t.c.i.g("$receiver");
        throw null;
    }
}
