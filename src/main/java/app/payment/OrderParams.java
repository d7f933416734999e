package app.payment;

import app.analytics.ReportScope;

import java.util.Map;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

/**
 * Same keys as ChatOrderParams minus chat_id. price and count go in as boxed Integers, type as its
 * enum name, which must be non-null.
 */
public final class OrderParams extends j implements l {
    public final int count;
    public final int price;
    public final String sn;
    public final ReportScope type;
    public final long targetUid;

    @Override
    public Object P(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            map.put("type", this.type.name());
            map.put("sn", this.sn);
            map.put("price", this.price);
            map.put("count", this.count);
            return n.a;
        }
        i.g("$receiver");
        throw null;
    }

    public OrderParams(long j, ReportScope reportScope, String str, int i, int i2) {
        super(1);
        this.targetUid = j;
        this.type = reportScope;
        this.sn = str;
        this.price = i;
        this.count = i2;
    }
}
