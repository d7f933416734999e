package j0.t.b;

/** kotlin.jvm.functions.Function0 under its decompiled name. */
public interface a extends kotlin.jvm.functions.Function0<Object> {
}
