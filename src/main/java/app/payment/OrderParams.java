/*
 * Fills an analytics map for an order with the target user, the report scope's name, sn, price and
 * count, and no chat id.
 */
package app.payment;

import app.analytics.ReportScope;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final int count;
    public final int price;
    public final String sn;
    public final ReportScope type;
    public final long targetUid;

    @Override
    public Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("target_uid", targetUid);
            // A null type throws here, after target_uid is written.
            map.put("type", this.type.name());
            map.put("sn", this.sn);
            // price and count are autoboxed to Integer, which ChatOrderParams does explicitly.
            map.put("price", this.price);
            map.put("count", this.count);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(obj, "$receiver");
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
