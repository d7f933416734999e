package z.a;

/** kotlinx.coroutines.GlobalScope under its decompiled name: {@code e1.a} is the scope. */
public final class e1 {
    public static final kotlinx.coroutines.GlobalScope a = kotlinx.coroutines.GlobalScope.INSTANCE;

    private e1() {
    }
}
