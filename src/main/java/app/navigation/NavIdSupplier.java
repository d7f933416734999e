/*
 * Lazy initializer for FragmentNavigator's static counter, so one AtomicLong starting at 0 numbers
 * every navigator's log tag.
 */
package app.navigation;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavIdSupplier extends Lambda<Object> implements Function0<Object> {
    public static final NavIdSupplier INSTANCE;

    @Override
    public Object invoke() {
        return new AtomicLong(0L);
    }

    public NavIdSupplier() {
        super(0);
    }

    static {
        NavIdSupplier supplier = new NavIdSupplier();
        INSTANCE = supplier;
    }
}
