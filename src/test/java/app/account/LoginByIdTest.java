/*
 * Drives the register screen of the launched app, switches it to login by id and taps login with
 * the id field left empty. The expected result is purely local: a toast with the uid_not_null_tip
 * string, the register screen still on top, no new session on the stub server and no sid held by
 * LoginManager.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;
import com.cysatix.live.RunApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import app.login.LoginManager;

@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginByIdTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Gets the shared stub server up before any test launches the app against it.
        AccountTests.server();
    }

    @Test
    public void anEmptyIdIsRefusedWithoutARequest() throws Exception {
        AccountTests.newInstall();
        // The session count is taken before launch, so any request the app sent would show up as
        // growth at the end.
        int sessions = AccountTests.server().store().sessions.size();

        try (ActivityScenario<Activity> scenario = RunApp.launchApp()) {
            AccountTests.runUntil(scenario, RegisterFragment.class);
            View view = AccountTests.top(scenario).requireView();
            view.findViewById(R.id.switchLogin).performClick();
            view.findViewById(R.id.login).performClick();
            String tip = ApplicationProvider.getApplicationContext().getString(R.string.uid_not_null_tip);
            // Lets the app run until its latest toast is the tip text, with 5 as the bound passed
            // to the runner; the text callback does nothing.
            RunApp.run(scenario, 5, top -> tip.equals(ShadowToast.getTextOfLatestToast()), text -> { });

            assertEquals(tip, ShadowToast.getTextOfLatestToast());
            assertTrue(AccountTests.top(scenario) instanceof RegisterFragment);
            assertEquals(sessions, AccountTests.server().store().sessions.size());
            assertNull(LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext()).getSid());
        }
    }
}
