package j0;

/** kotlin.Unit under the name the decompiled files use: {@code n.a} is Unit.INSTANCE. */
public final class n {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private n() {
    }
}
