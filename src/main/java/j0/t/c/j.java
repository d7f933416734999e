package j0.t.c;

/** kotlin.jvm.internal.Lambda under its decompiled name. */
public abstract class j extends kotlin.jvm.internal.Lambda<Object> {
    protected j(int arity) {
        super(arity);
    }
}
