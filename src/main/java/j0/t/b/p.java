package j0.t.b;

/** kotlin.jvm.functions.Function2 under its decompiled name; I is its invoke. */
public interface p extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object I(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return I(p1, p2);
    }
}
