/*
 * Checks that the Me tab shows the profile, coins, VIP badge and interests that the server's store
 * holds for the logged-in user, and that a pull-to-refresh picks up later changes. The test edits
 * the store record directly, opens home and the Me tab through the MeTests helpers, and waits for
 * the name before it checks the other fields. It then changes the name and VIP expiry, pulls down,
 * and waits for both changes to show.
 */
package app.history.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.greeting.DiscoveryTests;
import app.login.LoginManager;
import stubserver.Store;

/** The Me tab: the stand-in's profile, coins and VIP state, loaded by a pull. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the shared server before any test launches the app.
        AccountTests.server();
    }

    @Test
    public void theMeTabShowsTheProfileCoinsAndVipOfTheServer() throws Exception {
        LoginManager manager = AccountTests.registered(true);
        // The record is looked up by the uid the login manager holds, so the edits below are what
        // the tab is expected to show.
        Store.User me = AccountTests.server().store().users.get(manager.getUid());
        me.nickname = "Ravi";
        me.weight = "70kg";
        me.height = "175";
        me.coins = 240;
        me.interests = "Music,Travel";
        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            View view = MeTests.openMe(scenario).requireView();
            // The profile loads asynchronously, so the test waits on the name; once it matches,
            // the other fields are asserted without further waiting.
            DiscoveryTests.runUntil(() -> "Ravi".equals(((TextView) view.findViewById(R.id.userName)).getText().toString()));
            // The store holds "70kg" but the tab shows "70", so the unit is dropped on display.
            assertEquals("70", ((TextView) view.findViewById(R.id.userWeight)).getText().toString());
            assertEquals("175", ((TextView) view.findViewById(R.id.userHeight)).getText().toString());
            assertEquals("240 coins", ((TextView) view.findViewById(R.id.coins)).getText().toString());
            // With vipUntil unset, the VIP badge stays INVISIBLE rather than GONE.
            assertEquals(View.INVISIBLE, view.findViewById(R.id.vip).getVisibility());
            ViewGroup interests = view.findViewById(R.id.interestChipFlow);
            assertEquals(2, interests.getChildCount());
            assertEquals("Travel", ((TextView) interests.getChildAt(1)).getText().toString());

            me.nickname = "Ravi K";
            // 86,400,000 ms is one day, so VIP runs until a day from now.
            me.vipUntil = System.currentTimeMillis() + 86_400_000L;
            MeTests.pullDown(view.findViewById(R.id.smartRefresh));
            DiscoveryTests.runUntil(() -> "Ravi K".equals(((TextView) view.findViewById(R.id.userName)).getText().toString()));
            DiscoveryTests.runUntil(() -> view.findViewById(R.id.vip).getVisibility() == View.VISIBLE);
            // A reload shows the interests once, not twice.
            assertEquals(2, interests.getChildCount());
        }
    }
}
