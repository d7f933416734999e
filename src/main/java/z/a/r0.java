package z.a;

/** kotlinx.coroutines.Dispatchers under its decompiled name: {@code r0.a()} is Dispatchers.Main. */
public final class r0 {
    private r0() {
    }

    public static kotlinx.coroutines.CoroutineDispatcher a() {
        return kotlinx.coroutines.Dispatchers.getMain();
    }
}
