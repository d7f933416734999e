package j0.t.c;

import kotlin.jvm.internal.Intrinsics;

/** kotlin.jvm.internal.Intrinsics under its decompiled name, with the members the decompiled files call. */
public final class i {
    private i() {
    }

    /** checkExpressionValueIsNotNull */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** throwNpe */
    public static void f() {
        throw new NullPointerException();
    }

    /** throwParameterIsNullException */
    public static void g(String name) {
        throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /** throwUninitializedPropertyAccessException */
    public static void h(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
