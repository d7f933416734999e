/*
 * Fills a purchase event map: the price under three keys, the fixed INR currency under two, and
 * the content id, order id, type and reason as given.
 */
package app.payment;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseEventParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final String contentId;
    public final String orderId;
    public final int price;
    public final String reason;
    public final String type;

    @Override
    public Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            int i = this.price;
            // One price in three forms: 99 becomes af_price 99, price 99 and value 99.0.
            map.put("af_price", Integer.valueOf(i));
            map.put("price", Integer.valueOf(i));
            map.put("value", Double.valueOf((double) this.price));
            // The currency is fixed here and not taken from any field.
            map.put("currency", "INR");
            map.put("af_content_id", this.contentId);
            map.put("af_currency", "INR");
            map.put("af_order_id", this.orderId);
            map.put("type", this.type);
            map.put("reason", this.reason);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(obj, "$receiver");
        throw null;
    }

    public PurchaseEventParams(int i, String str, String str2, String str3, String str4) {
        super(1);
        this.price = i;
        this.contentId = str;
        this.orderId = str2;
        this.type = str3;
        this.reason = str4;
    }
}
