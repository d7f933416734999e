/*
 * Checks the start-up path when the server is marked unreachable. The splash stays on top and an
 * AlertDialog offers retry and settings, with a network-check message taken from string resources.
 * Once the server is reachable again, pressing retry carries the start on to the home fragment.
 * The @After hook clears the flag even when an assertion fails, so later tests on the shared
 * server find it reachable.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;
import com.cysatix.live.RunApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import app.account.AccountTests;
import app.home.ui.HomeFragment;
import app.home.ui.SplashFragment;

/** A start whose config load fails on the network: the failure prompt offers retry, which goes on to home. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FailurePromptTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @After
    public void reachable() throws Exception {
        // Runs after every test, pass or fail.
        AccountTests.server().store().unreachable = false;
    }

    /**
     * The latest dialog may be of another type or already dismissed, so only a showing AlertDialog
     * counts.
     */
    private static boolean promptShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing();
    }

    @Test
    public void aNetworkFailureAtTheStartOffersRetry() throws Exception {
        // The user is registered while the server still answers, and it is cut off only
        // afterwards.
        AccountTests.registered(true);
        AccountTests.server().store().unreachable = true;

        try (ActivityScenario<Activity> scenario = RunApp.launchApp()) {
            // Runs the app until the prompt shows, ignoring any text it reports along the way.
            RunApp.run(scenario, 40, top -> promptShown(), text -> { });
            assertTrue(promptShown());
            // The failed load keeps the app on the splash, not home.
            assertTrue(String.valueOf(AccountTests.top(scenario)), AccountTests.top(scenario) instanceof SplashFragment);
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            String retry = prompt.getContext().getString(R.string.retry_on_failure);
            assertEquals(retry, prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals(prompt.getContext().getString(R.string.settings_on_network_failure),
                    prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            assertEquals(prompt.getContext().getString(R.string.check_network_settings),
                    ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());

            // The server is made reachable before the tap, so the retried load succeeds.
            AccountTests.server().store().unreachable = false;
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AccountTests.runUntil(scenario, HomeFragment.class);

            assertTrue(String.valueOf(AccountTests.top(scenario)), AccountTests.top(scenario) instanceof HomeFragment);
        }
    }
}
