/*
 * Lazy initializer that creates the empty ArrayMap each FragmentNavigator uses to map fragment
 * tags to their pending deferreds.
 */
package app.navigation;

import android.util.ArrayMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredMapSupplier extends Lambda<Object> implements Function0<Object> {
    public static final DeferredMapSupplier INSTANCE;

    @Override
    public Object invoke() {
        return new ArrayMap();
    }

    public DeferredMapSupplier() {
        super(0);
    }

    static {
        DeferredMapSupplier supplier = new DeferredMapSupplier();
        INSTANCE = supplier;
    }
}
