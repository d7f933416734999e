package app.navigation;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Supplies the per-navigator id counter. It starts at 0, so the first tag ends in _0.
 */
public final class DialogIdSupplier extends j0.t.c.j implements j0.t.b.a {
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
