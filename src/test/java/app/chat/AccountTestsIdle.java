package app.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Runs the main looper for a while, for checks that nothing happens. */
final class AccountTestsIdle {
    static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private AccountTestsIdle() {
    }
}
