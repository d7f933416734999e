package z.a;

/** kotlinx.coroutines.Job under its decompiled name. */
public interface l1 extends kotlinx.coroutines.Job {
}
