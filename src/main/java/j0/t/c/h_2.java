package j0.t.c;

/**
 * kotlin.jvm.internal.FunctionReference (a bound function reference) under its decompiled name, with
 * the decompiled member names: a = name, e = owner, g = signature, b_4 = the bound receiver.
 */
public abstract class h_2 extends kotlin.jvm.internal.Lambda<Object> {
    protected final Object b_4;

    protected h_2(int arity, Object receiver) {
        super(arity);
        this.b_4 = receiver;
    }

    public abstract String a();

    public abstract j0.x.c e();

    public abstract String g();

    @Override
    public String toString() {
        return "function " + a() + " " + g();
    }
}
