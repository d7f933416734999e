package app.payment;

import app.analytics.DisplayType;
import app.analytics.ProductType;

import java.util.Map;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

/**
 * Stores the enum names of type and pageType plus reason; either enum being null ends in an
 * exception before the map changes.
 */
public final class ReportTargetParams extends j implements l {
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

    public ReportTargetParams(ProductType productType, DisplayType displayType, String str) {
        super(1);
        this.type = productType;
        this.pageType = displayType;
        this.reason = str;
    }
}
