/*
 * Fills a revenue event map from an amount given as a string. The raw text goes under af_revenue
 * and price, a parsed number goes under value, and the map also gets INR currency, the content id,
 * order id and type.
 */
package app.payment;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseRevenueParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
    public final String amount;
    public final String contentId;
    public final String orderId;
    public final String type;

    @Override
    public Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        Number number = null;
        if (map != null) {
            // The raw text is written before the null check below, so a null amount leaves these
            // two entries in the map when it throws.
            map.put("af_revenue", this.amount);
            map.put("price", this.amount);
            String str = this.amount;
            if (str != null) {
                try {
                    if (kotlin.text.StringsKt.toDoubleOrNull(str) != null) {
                        number = Double.parseDouble(str);
                    }
                } catch (NumberFormatException unused) {
                    // Not a number: reported as 0 below.
                }
                map.put("value", number == null ? Integer.valueOf(0) : number);
                map.put("currency", "INR");
                map.put("af_content_id", this.contentId);
                map.put("af_currency", "INR");
                map.put("af_order_id", this.orderId);
                map.put("type", this.type);
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(str, "$this$toDoubleOrNull");
            throw null;
        }
        // A null map throws before any entry is written.
        Intrinsics.checkNotNullParameter(obj, "$receiver");
        throw null;
    }

    public PurchaseRevenueParams(String str, String str2, String str3, String str4) {
        super(1);
        this.amount = str;
        this.contentId = str2;
        this.orderId = str3;
        this.type = str4;
    }
}
