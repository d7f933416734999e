/*
 * Lazy initializer that gives each FragmentNavigator its own AtomicLong starting at 0, from which
 * createDeferred takes fragment ids.
 */
package app.navigation;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogIdSupplier extends Lambda<Object> implements Function0<Object> {
    public static final DialogIdSupplier INSTANCE;

    @Override
    public Object invoke() {
        return new AtomicLong(0L);
    }

    public DialogIdSupplier() {
        super(0);
    }

    static {
        DialogIdSupplier supplier = new DialogIdSupplier();
        INSTANCE = supplier;
    }
}
