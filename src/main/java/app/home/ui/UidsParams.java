/*
 * Puts the uids string into a parameter map under "uids" exactly as given, with no parsing or
 * splitting; a null map throws through checkNotNullParameter.
 */
package app.home.ui;

import java.util.Map;

public final class UidsParams extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Map<String, Object>, kotlin.Unit> {
    public final String uids;

    public UidsParams(String str) {
        super(1);
        this.uids = str;
    }

    @Override
    public kotlin.Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("uids", this.uids);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "$receiver");
        throw null;
    }
}
