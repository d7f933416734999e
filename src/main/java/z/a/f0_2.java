package z.a;

/** kotlinx.coroutines.CoroutineScope under its decompiled name. */
public interface f0_2 extends kotlinx.coroutines.CoroutineScope {
}
