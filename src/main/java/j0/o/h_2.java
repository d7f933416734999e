package j0.o;

/** kotlin.collections.EmptyList under its decompiled name: {@code h_2.a_4} is the empty list. */
public final class h_2 {
    public static final java.util.List a_4 = kotlin.collections.CollectionsKt.emptyList();

    private h_2() {
    }
}
