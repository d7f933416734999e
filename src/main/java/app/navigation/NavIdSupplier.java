package app.navigation;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Supplies the counter shared by all navigators. It starts at 0, so the first tag is NAVIGATOR0.
 */
public final class NavIdSupplier extends j0.t.c.j implements j0.t.b.a {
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
