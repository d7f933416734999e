/*
 * Checks the say-hi path: the recommend dialog lists nearby users, tapping say-hi shows
 * SayHiSuccessDialog with the success string, and that dialog closes by itself. The test removes
 * the preference that keeps the recommend dialog hidden, seeds three users close by and launches
 * home. It then polls with DiscoveryTests.runUntil and finally checks that the Store recorded a
 * greeting.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.greeting.DiscoveryTests;
import app.home.ui.RecommendUserDialog;
import app.login.LoginManager;
import app.navigation.Navigator;
import com.cysatix.live.R;
import stubserver.Store;

/** The say-hi success dialog after greeting the recommended users: it says so and closes after a second. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SayHiSuccessDialogTest {
    /** Before the app starts: its TLS client trusts the stand-in's certificate from the settings made here. */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void greetingTheRecommendedUsersShowsTheSuccessDialogForASecond() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Removes the key rather than setting it to true, which is what PaymentTests.newDevice
        // does to hide this dialog, so here the recommend dialog does open.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().remove("showRecommendUser").commit();
        DiscoveryTests.locationAt(40, 50);
        LoginManager manager = AccountTests.registered(true);
        Store store = AccountTests.server().store();
        synchronized (store) {
            // Places three users just north of the device location (40, 50), at latitudes 40.0001,
            // 40.0002 and 40.0003, so each is close enough to be recommended.
            for (int i = 1; i <= 3; i++) {
                Store.User u = store.newUser();
                store.activate(u, 2);
                u.latitude = 40 + 0.0001 * i;
                u.longitude = 50;
            }
        }
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            Navigator navigator = PaymentTests.navigator(scenario);
            RecommendUserDialog recommend = PaymentTests.shown(navigator, RecommendUserDialog.class);
            // Waits for more than one list item so that say-hi is tapped only after the
            // recommended users have loaded.
            DiscoveryTests.runUntil(() -> ((androidx.recyclerview.widget.RecyclerView) recommend.requireView().findViewById(R.id.recyc))
                    .getAdapter().getItemCount() > 1);
            recommend.requireView().findViewById(R.id.sayHi).performClick();
            SayHiSuccessDialog success = PaymentTests.shown(navigator, SayHiSuccessDialog.class);
            assertEquals(app.getString(R.string.say_hi_success_toast),
                    ((TextView) success.requireView().findViewById(R.id.message)).getText().toString());
            // Nothing closes the dialog from the test, so this wait passes only if the dialog
            // dismisses itself.
            DiscoveryTests.runUntil(() -> !navigator.hasFragment(SayHiSuccessDialog.class));
            // A greeting appears in the Store only if say-hi actually reached the server.
            assertFalse(store.users.get(manager.getUid()).greeted.isEmpty());
        }
    }
}
