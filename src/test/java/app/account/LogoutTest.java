/*
 * Registers quickly, loads the profile, then logs out and checks that the session id, the cached
 * profile and the stored sid preference are all cleared. Listeners set just before logout record
 * what they receive in call order, so the test also fixes that the logout listener, given null,
 * fires before the login listener gets false.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.login.LoginManager;
import kotlin.Unit;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class LogoutTest {
    @Test
    public void logoutDropsTheSessionAndTellsTheListeners() throws Exception {
        LoginManager manager = AccountTests.setUp();
        AccountTests.await(cont -> manager.quickRegister(true, cont));
        // The profile load makes getUserInfo non-null, so clearing it on logout can be observed.
        AccountTests.await(cont -> manager.getLoginInfo(cont));
        assertNotNull(manager.getUserInfo());
        List<String> events = new ArrayList<>();
        manager.setLogoutListener(info -> {
            events.add("info=" + info);
            return Unit.INSTANCE;
        });
        manager.setLoginListener((loggedIn, context) -> {
            events.add("login=" + loggedIn);
            return Unit.INSTANCE;
        });

        manager.logout();

        assertNull(manager.getSid());
        assertNull(manager.getUserInfo());
        assertEquals(List.of("info=null", "login=false"), events);
        assertNull(manager.getLoginPreferences().getString("sid", null));
    }
}
