package app.navigation;

import android.util.ArrayMap;

/**
 * Supplies each navigator's map from a fragment tag to its pending deferred result.
 */
public final class DeferredMapSupplier extends j0.t.c.j implements j0.t.b.a {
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
