/*
 * Checks that a registered account can bind a phone number from the Me tab. The test registers a
 * male account and launches the app to home. It taps the phone row, enters a number, requests an
 * SMS code, reads the code the test server recorded for that number and submits it. After the
 * success toast it checks that the server stored the phone on the same user and that the local
 * user id is unchanged.
 */
package app.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import app.greeting.DiscoveryTests;
import app.history.model.MeTests;
import app.login.LoginManager;
import stubserver.StubServer;

/** Binding a phone, from the Me tab's phone row. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BindPhoneTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void bindingAPhoneToTheRegisteredAccount() throws Exception {
        LoginManager manager = AccountTests.registered(true);
        StubServer server = AccountTests.server();
        long userId = manager.getUid();
        // "91234" is followed by the last five digits of nanoTime, so 56789 gives "9123456789" and
        // 42 gives "9123442". The number changes between runs.
        String phone = "91234" + System.nanoTime() % 100000;
        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            MeTests.tap(MeTests.openMe(scenario), R.id.editPhone);
            DiscoveryTests.runUntil(() -> AccountTests.top(scenario) instanceof BindPhoneFragment && AccountTests.top(scenario).getView() != null);
            BindPhoneFragment screen = (BindPhoneFragment) AccountTests.top(scenario);
            View view = screen.requireView();

            ((EditText) view.findViewById(R.id.editPhone)).setText(phone);
            view.findViewById(R.id.buttonSms).performClick();
            // The code request is asynchronous, so the test waits until the server holds a code
            // for this number before reading it.
            AccountTests.idleUntil(() -> server.smsCode(phone) != null);
            ((EditText) view.findViewById(R.id.editSms)).setText(server.smsCode(phone));
            view.findViewById(R.id.buttonLogin).performClick();
            String done = screen.getString(R.string.bind_mobile_success);
            AccountTests.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));

            assertEquals(phone, server.store().users.get(userId).phone);
            assertEquals((Long) userId, manager.getUid());
        }
    }
}
