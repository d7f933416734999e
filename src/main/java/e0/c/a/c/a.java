package e0.c.a.c;

/** androidx.arch.core.util.Function under its decompiled name; a is its apply. */
public interface a<I, O> extends androidx.arch.core.util.Function<I, O> {
    Object a(Object input);

    @Override
    @SuppressWarnings("unchecked")
    default O apply(I input) {
        return (O) a(input);
    }
}
