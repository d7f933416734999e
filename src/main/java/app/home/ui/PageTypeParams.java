/*
 * Adds paging details to a parameter map: "page" gets the page number as an Integer and "type"
 * gets the ListAction constant's name(), so page 2 adds "page" → 2 plus that name string. A null
 * map throws.
 */
package app.home.ui;

import app.analytics.ListAction;

import java.util.Map;

public final class PageTypeParams extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Map<String, Object>, kotlin.Unit> {
    public final int page;
    public final ListAction type;

    public PageTypeParams(int page, ListAction listAction) {
        super(1);
        this.page = page;
        this.type = listAction;
    }

    @Override
    public kotlin.Unit invoke(Map<String, Object> obj) {
        Map map = (Map) obj;
        if (map != null) {
            map.put("page", Integer.valueOf(this.page));
            map.put("type", this.type.name());
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "$receiver");
        throw null;
    }
}
