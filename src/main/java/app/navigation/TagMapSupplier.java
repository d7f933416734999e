/*
 * Lazy initializer that creates each FragmentNavigator's empty ArrayMap from class name to the
 * tags registered for that class.
 */
package app.navigation;

import android.util.ArrayMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TagMapSupplier extends Lambda<Object> implements Function0<Object> {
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
