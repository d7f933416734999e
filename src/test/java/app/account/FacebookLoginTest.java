/*
 * Checks the Facebook method on a new install's register screen. With no current AccessToken, the
 * click shows a "not available" toast and the register screen stays on top. Once a token is set,
 * the same click signs in and the app reaches home. The server's user for the new session must
 * then hold the token's user id, "fb-42".
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;
import com.cysatix.live.RunApp;
import com.facebook.AccessToken;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import app.home.ui.HomeFragment;
import app.login.LoginManager;

@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FacebookLoginTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts with no cached device id, no LoginManager and no Facebook token, so the
        // launch ends on the register screen.
        AccountTests.newInstall();
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void withoutASignInTheRegisterScreenSaysSoAndWithOneFacebookLoginOpensHome() throws Exception {
        try (ActivityScenario<Activity> scenario = RunApp.launchApp()) {
            AccountTests.runUntil(scenario, RegisterFragment.class);

            AccountTests.top(scenario).requireView().findViewById(R.id.methodFacebook).performClick();
            AccountTests.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Facebook sign-in is not available", ShadowToast.getTextOfLatestToast());
            assertTrue(AccountTests.top(scenario) instanceof RegisterFragment);

            // The third argument is the Facebook user id that the server should store on the
            // account.
            AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "app", "fb-42", null));
            AccountTests.top(scenario).requireView().findViewById(R.id.methodFacebook).performClick();
            AccountTests.runUntil(scenario, HomeFragment.class);

            assertTrue(String.valueOf(AccountTests.top(scenario)), AccountTests.top(scenario) instanceof HomeFragment);
            // getInstance after sign-in returns the manager holding the new session, so getUid
            // names the account just created.
            LoginManager manager = LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext());
            assertEquals("fb-42", AccountTests.server().store().users.get(manager.getUid()).facebookId);
        }
    }
}
