package app.navigation;

import android.util.ArrayMap;

/**
 * Supplies each navigator's map from a class name to every tag registered for that class.
 */
public final class TagMapSupplier extends j0.t.c.j implements j0.t.b.a {
    public static final TagMapSupplier INSTANCE;

    @Override
    public Object invoke() {
        return new ArrayMap();
    }

    public TagMapSupplier() {
        super(0);
    }

    static {
        TagMapSupplier supplier = new TagMapSupplier();
        INSTANCE = supplier;
    }
}
