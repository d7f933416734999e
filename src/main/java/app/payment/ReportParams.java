package app.payment;

import app.analytics.DisplayType;
import app.analytics.ProductType;

import java.util.Map;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

/**
 * type and page_type are stored by enum name, not ordinal. A null type or pageType fails at
 * name(), after nothing has been written.
 */
public final class ReportParams extends j implements l {
    public final DisplayType pageType;
    public final String reason;
    public final ProductType type;

    @Override
    public Object P(Object obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("type", this.type.name());
            map.put("page_type", this.pageType.name());
            map.put("reason", this.reason);
            return n.a;
        }
        i.g("$receiver");
        throw null;
    }

    public ReportParams(ProductType productType, DisplayType displayType, String str) {
        super(1);
        this.type = productType;
        this.pageType = displayType;
        this.reason = str;
    }
}
