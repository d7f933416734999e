/*
 * Starts the real app through RunApp.launchApp or MeTests.launchHome and follows the first-screen
 * route against a StubServer. Each test first sets up a session state through AccountTests. It
 * then waits with AccountTests.runUntil for RegisterFragment or HomeFragment to be on top, and
 * checks the sid and uid held by LoginManager against the Store's sessions map. The session tests
 * end or remove a session on the server and expect the app to clear its sid and return to
 * register.
 */
package com.cysatix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import app.account.AccountTests;
import app.account.RegisterFragment;
import app.account.SettingsFragment;
import app.history.model.MeTests;
import app.home.ui.HomeFragment;
import app.login.LoginManager;
import com.cysatix.live.init.ui.home.MainActivity;
import stubserver.StubServer;

/** The app as a launcher starts it: IMApp, MainActivity and the first-screen route, against the stand-in server. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStartTest {
    /**
     * Fetched again in setUp before each test, so sessions, users and online state are read from
     * the current server.
     */
    private StubServer server;

    /** Before the first Application reads the hosts setting. */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Before
    public void setUp() throws Exception {
        server = AccountTests.server();
        // Each test starts as a new install, so a session exists only if the test creates one with
        // registered.
        AccountTests.newInstall();
    }

    /**
     * Reads RegisterFragment's private privacyAccepted field by reflection, since the test has no
     * other way to see whether the privacy terms were accepted.
     */
    private static Object privacyAccepted(androidx.fragment.app.Fragment register) throws Exception {
        java.lang.reflect.Field field = RegisterFragment.class.getDeclaredField("privacyAccepted");
        field.setAccessible(true);
        return field.get(register);
    }

    /**
     * Reads the LoginManager instance held for the application context, the same one the app uses.
     */
    private LoginManager manager() {
        return LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void withoutASessionTheSplashLeadsToRegisterAndQuickRegistrationOpensHome() throws Exception {
        try (ActivityScenario<Activity> scenario = RunApp.launchApp()) {
            // runUntil returns the names of the screens it saw on top, in order, so the first one
            // shows where the route started.
            List<String> seen = AccountTests.runUntil(scenario, RegisterFragment.class);
            assertEquals("[SplashFragment]", seen.get(0));
            assertTrue(seen.toString(), AccountTests.top(scenario) instanceof RegisterFragment);

            androidx.fragment.app.Fragment register = AccountTests.top(scenario);
            View view = register.requireView();
            view.findViewById(R.id.llWoman).performClick();
            // Choosing woman opens an AlertDialog, which must be confirmed before registering.
            AccountTests.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog sexDialog = (AlertDialog) ShadowDialog.getLatestDialog();
            sexDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            view.findViewById(R.id.privacyLine).performClick();
            // Tapping the privacy line alone leaves the terms unaccepted.
            assertEquals(false, privacyAccepted(register));
            view.findViewById(R.id.quickRegistration).performClick();
            // Quick registration opens a second dialog; waiting until it differs from sexDialog
            // keeps the test from pressing the first dialog's button again.
            AccountTests.idleUntil(() -> ShadowDialog.getLatestDialog() != sexDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // Confirming that dialog is what accepts the terms, and it also switches the checkbox
            // to its checked drawable.
            assertEquals(true, privacyAccepted(register));
            assertEquals(R.drawable.ic_privacy_checked_new, org.robolectric.Shadows.shadowOf(
                    ((android.widget.ImageView) view.findViewById(R.id.privacyCheckbox)).getDrawable()).getCreatedFromResId());
            AccountTests.runUntil(scenario, HomeFragment.class);

            assertTrue(AccountTests.top(scenario) instanceof HomeFragment);
            // The Store's sessions map links the sid the app saved to the uid it holds.
            assertEquals(server.store().sessions.get(manager().getSid()), manager().getUid());
            // Logged in: the activity's profile is loaded, and no action bar stands above the screens' own toolbars.
            app.api.user.UserInfoRich[] profile = new app.api.user.UserInfoRich[1];
            // Polls until the activity's user view model holds a profile, copying it into the
            // one-slot array because the lambda cannot assign a local variable.
            RunApp.run(scenario, 5, top -> {
                scenario.onActivity(activity -> profile[0] = MainActivity.getUserViewModelOf((MainActivity) activity).getUserInfo().getValue());
                return profile[0] != null;
            }, text -> { });
            assertEquals((long) manager().getUid(), profile[0].userId);
            scenario.onActivity(activity -> assertEquals(null, ((MainActivity) activity).getSupportActionBar()));
            // The woman choice reaches the server as sex 2.
            assertEquals(2, server.store().users.get(manager().getUid()).sex);
        }
    }

    @Test
    public void aStoredSessionOpensHomeReportsThePushTokenAndFollowsTheProps() throws Exception {
        // Registers before launch, so the saved session takes the app past register straight to
        // home.
        AccountTests.registered(false);
        String sid = manager().getSid();

        try (ActivityScenario<Activity> scenario = RunApp.launchApp()) {
            AccountTests.runUntil(scenario, HomeFragment.class);

            assertTrue(String.valueOf(AccountTests.top(scenario)), AccountTests.top(scenario) instanceof HomeFragment);
            assertEquals(sid, manager().getSid());
            // Waits for the app to report its push token; the prefix shows it came from the
            // messaging client and is not an empty default.
            RunApp.run(scenario, 5, top -> !server.store().users.get(manager().getUid()).notifyToken.isEmpty(), text -> { });
            assertTrue(server.store().users.get(manager().getUid()).notifyToken.startsWith("fcm:"));

            AccountTests.offMain(cont -> manager().refreshProps(cont));
            // Drains the main looper so values posted by refreshProps reach the view model before
            // it is read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            scenario.onActivity(activity -> assertTrue(MainActivity.getUserViewModelOf((MainActivity) activity).getProfileInfo().getValue() != null));
        }
    }

    @Test
    public void aSessionEndedWhileOnHomeGoesBackToRegister() throws Exception {
        AccountTests.registered(true);
        long uid = manager().getUid();

        try (ActivityScenario<Activity> scenario = RunApp.launchApp()) {
            AccountTests.runUntil(scenario, HomeFragment.class);
            // Waits until the server counts the user online, so ending the session below happens
            // after the connection is open.
            RunApp.run(scenario, 10, top -> server.isOnline(uid), text -> { });
            assertTrue(server.isOnline(uid));

            // Ending the session while home is showing must clear the sid and bring back register,
            // without any tap from the test.
            server.endSession(manager().getSid());
            AccountTests.runUntil(scenario, RegisterFragment.class);

            assertTrue(String.valueOf(AccountTests.top(scenario)), AccountTests.top(scenario) instanceof RegisterFragment);
            assertEquals(null, manager().getSid());
        }
    }

    @Test
    public void logoutInSettingsGoesBackToRegisterWhereTheSavedIdLogsInAgain() throws Exception {
        AccountTests.registered(false);
        long uid = manager().getUid();

        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            // Waiting until the user is online first lets the later check show that logout closed
            // the connection.
            RunApp.run(scenario, 10, top -> server.isOnline(uid), text -> { });
            MeTests.tap(MeTests.openMe(scenario), R.id.setting);
            AccountTests.runUntil(scenario, SettingsFragment.class);
            // The manifest's version 1.0, with the suffix that Settings appends.
            assertEquals("1.0.0 ", ((android.widget.TextView) AccountTests.top(scenario).requireView().findViewById(R.id.versionInfo)).getText().toString());
            AccountTests.top(scenario).requireView().findViewById(R.id.logout).performClick();
            AccountTests.runUntil(scenario, RegisterFragment.class);

            assertTrue(String.valueOf(AccountTests.top(scenario)), AccountTests.top(scenario) instanceof RegisterFragment);
            assertEquals(null, manager().getSid());
            // The ended session's IM connection is closed.
            RunApp.run(scenario, 5, top -> !server.isOnline(uid), text -> { });
            assertFalse(server.isOnline(uid));

            View view = AccountTests.top(scenario).requireView();
            // After logout the register screen fills in the last uid and shows the login form, so
            // one tap logs the user in again.
            assertEquals(String.valueOf(uid), ((EditText) view.findViewById(R.id.editUserId)).getText().toString());
            assertEquals(View.VISIBLE, view.findViewById(R.id.loginContainer).getVisibility());
            view.findViewById(R.id.login).performClick();
            AccountTests.runUntil(scenario, HomeFragment.class);

            assertTrue(String.valueOf(AccountTests.top(scenario)), AccountTests.top(scenario) instanceof HomeFragment);
            // Logging in again creates a new sid that the Store maps to the same uid.
            assertEquals((Long) uid, server.store().sessions.get(manager().getSid()));
            RunApp.run(scenario, 10, top -> server.isOnline(uid), text -> { });
            assertTrue(server.isOnline(uid));
        }
    }

    @Test
    public void aRequestTheServerRefusesForTheSessionGoesBackToRegister() throws Exception {
        AccountTests.registered(true);

        try (ActivityScenario<Activity> scenario = RunApp.launchApp()) {
            AccountTests.runUntil(scenario, HomeFragment.class);
            // The session disappears from the server while the app still holds it, so the next
            // request, refreshProps, is refused and the app must log out.
            server.store().sessions.remove(manager().getSid());
            AccountTests.offMain(cont -> manager().refreshProps(cont));
            AccountTests.runUntil(scenario, RegisterFragment.class);

            assertTrue(String.valueOf(AccountTests.top(scenario)), AccountTests.top(scenario) instanceof RegisterFragment);
            assertEquals(null, manager().getSid());
        }
    }

    @Test
    public void aSessionTheServerRejectsGoesBackToRegister() throws Exception {
        AccountTests.registered(true);
        // The session is removed before launch, so the app's saved sid is refused at start and
        // home is never reached.
        server.store().sessions.remove(manager().getSid());

        try (ActivityScenario<Activity> scenario = RunApp.launchApp()) {
            AccountTests.runUntil(scenario, RegisterFragment.class);

            assertTrue(String.valueOf(AccountTests.top(scenario)), AccountTests.top(scenario) instanceof RegisterFragment);
        }
    }
}
