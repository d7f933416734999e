package j0.t.b;

/** kotlin.jvm.functions.Function1 under its decompiled name; P is its invoke. */
public interface l extends kotlin.jvm.functions.Function1<Object, Object> {
    Object P(Object p1);

    @Override
    default Object invoke(Object p1) {
        return P(p1);
    }
}
