package j0.t.c;

import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection under its decompiled name: a = getOrCreateKotlinClass. */
public final class t {
    private t() {
    }

    public static j0.x.c a(Class<?> type) {
        KClass<?> kotlinClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
        return kotlinClass::getMembers;
    }
}
