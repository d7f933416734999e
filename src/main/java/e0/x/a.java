package e0.x;

/** The app-wide helper the decompiled files call as {@code e0.x.a}; {@code u()} is blankj Utils.getApp(). */
public final class a {
    private a() {
    }

    public static android.app.Application u() {
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
