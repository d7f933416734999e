/*
 * Parameter builder that adds nothing to the map; the shared instance can be reused wherever no
 * extra fields are needed, and a null map still throws.
 */
package app.home.ui;

import java.util.Map;

public final class EmptyParams extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Map<String, Object>, kotlin.Unit> {
    public static final EmptyParams instance = new EmptyParams();

    public EmptyParams() {
        super(1);
    }

    @Override
    public kotlin.Unit invoke(Map<String, Object> obj) {
        if (((Map) obj) != null) {
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "$receiver");
        throw null;
    }
}
