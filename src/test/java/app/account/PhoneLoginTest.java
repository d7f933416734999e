/*
 * Walks the phone login path against the stub server: choose mobile on the register screen,
 * request an SMS code, watch the resend button count down and come back, then try a wrong code and
 * the right one. The code is read from the server's store, and the final checks tie the new
 * account to the entered phone and to sex 1.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;
import com.cysatix.live.RunApp;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import app.home.ui.HomeFragment;
import app.login.LoginManager;
import app.login.PhoneLoginFragment;
import stubserver.StubServer;
import stubserver.Store;

@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PhoneLoginTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void theCodeCountdownAWrongCodesMessageAndTheRightCodesLogin() throws Exception {
        StubServer server = AccountTests.server();
        AccountTests.newInstall();
        LoginManager manager = LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext());
        // Five fixed digits plus the nano clock modulo 100000. For example, a clock ending in
        // 00042 gives 9876542, so runs sharing one store rarely reuse a number.
        String phone = "98765" + System.nanoTime() % 100000;
        try (ActivityScenario<Activity> scenario = RunApp.launchApp()) {
            AccountTests.runUntil(scenario, RegisterFragment.class);
            AccountTests.top(scenario).requireView().findViewById(R.id.methodMobile).performClick();
            AccountTests.runUntil(scenario, PhoneLoginFragment.class);
            PhoneLoginFragment screen = (PhoneLoginFragment) AccountTests.top(scenario);
            View view = screen.requireView();
            TextView login = view.findViewById(R.id.buttonLogin);

            ((EditText) view.findViewById(R.id.editPhone)).setText(phone);
            view.findViewById(R.id.buttonSms).performClick();
            // Waits until the server has issued a code and a toast has appeared, so the assertion
            // below compares the toast from this request.
            AccountTests.idleUntil(() -> server.smsCode(phone) != null && ShadowToast.getTextOfLatestToast() != null);
            assertEquals(screen.getString(R.string.send_sms_ok), ShadowToast.getTextOfLatestToast());
            String code = server.smsCode(phone);
            TextView sms = view.findViewById(R.id.buttonSms);
            // Right after a successful send, the button is expected to read 60s and be disabled.
            AccountTests.idleUntil(() -> "60s".equals(sms.getText().toString()) && !sms.isEnabled());
            // Advancing the main looper's clock by 61 s, one past the 60 s countdown, lets the
            // countdown finish, so the button shows send again and is enabled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals(screen.getString(R.string.send), sms.getText().toString());
            assertTrue(sms.isEnabled());

            ((EditText) view.findViewById(R.id.editSms)).setText(code.equals("1111") ? "2222" : "1111");
            login.performClick();
            // The login button must be enabled again after the failed attempt before the same
            // button is clicked again.
            AccountTests.idleUntil(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()) && login.isEnabled());

            ((EditText) view.findViewById(R.id.editSms)).setText(code);
            login.performClick();
            AccountTests.runUntil(scenario, HomeFragment.class);
            assertTrue(AccountTests.top(scenario) instanceof HomeFragment);
            Store.User user = server.store().users.get(manager.getUid());
            assertEquals(phone, user.phone);
            assertEquals(1, user.sex);
        }
    }
}
