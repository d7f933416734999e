/*
 * Adds the product type's name, the display type's name and a reason string to an analytics map,
 * using the same keys as ReportParams.
 */
package app.payment;

import app.analytics.DisplayType;
import app.analytics.ProductType;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportTargetParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final DisplayType pageType;
    public final String reason;
    public final ProductType type;

    @Override
    public Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            // A null type or page type throws here, and entries already written stay in the map.
            map.put("type", this.type.name());
            map.put("page_type", this.pageType.name());
            map.put("reason", this.reason);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(obj, "$receiver");
        throw null;
    }

    public ReportTargetParams(ProductType productType, DisplayType displayType, String str) {
        super(1);
        this.type = productType;
        this.pageType = displayType;
        this.reason = str;
    }
}
