/*
 * Drives the Nearby tab with a faked location fix and a server-side user placed just beside it,
 * then adds that user as a friend. Location permissions, a last-known network fix and a preference
 * are set before launch. The store gets 100 coins for the caller and a second registered user.
 * After home shows, the test selects Nearby, waits for the list to fill, and checks that the
 * nearby user is listed and that the server recorded the caller's latitude. It then taps add
 * friend, confirms the coin-cost dialog if one appears, and checks that the balance fell by the
 * store's add-friend cost.
 */
package app.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.greeting.DiscoveryTests;
import app.api.user.UserInfo;
import app.home.ui.HomeFragment;
import app.login.LoginManager;
import app.navigation.NavigationActivity;
import app.navigation.Navigator;
import app.payment.CoinsCostDialog;
import app.resources.ResourceIds;
import com.cysatix.live.R;
import stubserver.StubServer;
import stubserver.Store;

/** The Nearby tab from the launcher start: the location step, the users near the fix, add friend at its coin cost. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NearbyTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void nearbyListsTheUsersNearTheFixAndAddsAFriendAtItsCoinCost() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Both location permissions are granted up front, so the app can read the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(13);
        fix.setLongitude(23);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // commit writes synchronously, so the flag is stored before the launch reads it.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("showRecommendUser", true).commit();

        StubServer server = AccountTests.server();
        LoginManager login = AccountTests.registered(true);
        Store store = server.store();
        Store.User me = store.users.get(login.getUid());
        me.coins = 100;
        Store.User near = store.newUser();
        near.registered = true;
        near.sex = 2;
        // 0.0001 degrees of latitude is roughly 11 m north of the fix, so this user counts as
        // near.
        near.latitude = 13.0001;
        near.longitude = 23;
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            DiscoveryTests.locationAt(scenario, 13, 23);
            scenario.onActivity(activity -> ((HomeFragment) AccountTests.top(scenario)).selectBottomTab(R.id.itemNearby));
            // nearby() returns null until the fragment has a view, so both the fragment and a
            // non-empty adapter are waited for.
            DiscoveryTests.runUntil(() -> {
                NearbyFragment page = nearby(scenario);
                return page != null && page.requireView().<RecyclerView>findViewById(R.id.recyc).getAdapter().getItemCount() > 0;
            });
            NearbyFragment page = nearby(scenario);
            RecyclerView recycler = page.requireView().findViewById(R.id.recyc);
            List<?> items = ((app.love.LikeMeAdapter) recycler.getAdapter()).items;
            Set<Long> ids = new HashSet<>();
            for (Object item : items) {
                ids.add(((UserInfo) item).userId);
            }
            assertTrue(ids.contains(near.id));
            // The caller's stored latitude must match the fix within 1e-6.
            assertEquals(13, me.latitude, 1e-6);

            // Add friend: the coin cost is confirmed, then the server takes it.
            int position = 0;
            // The assertion above guarantees the user is listed, so this search stops before
            // running past the list.
            while (((UserInfo) items.get(position)).userId != near.id) {
                position++;
            }
            // The list is measured and laid out 1080 by 20000 px, so the row at the found position
            // is bound and findViewHolderForAdapterPosition returns a holder.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 20000);
            recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(ResourceIds.addFriend).performClick();
            // A one-element array lets the onActivity lambda hand the navigator out.
            Navigator[] navigator = new Navigator[1];
            scenario.onActivity(activity -> navigator[0] = ((NavigationActivity) activity).getNavigator());
            // With more coins than the cost the app asks to confirm it; the server takes it either way.
            DiscoveryTests.runUntil(() -> navigator[0].hasFragment(CoinsCostDialog.class) || me.friends.contains(near.id));
            // Continue is tapped only when the cost dialog appeared. If the server already
            // recorded the friend, the wait below passes at once.
            if (navigator[0].hasFragment(CoinsCostDialog.class)) {
                CoinsCostDialog cost = navigator[0].findFragmentByClass(CoinsCostDialog.class);
                ((TextView) cost.requireView().findViewById(ResourceIds.Continue)).performClick();
            }
            DiscoveryTests.runUntil(() -> me.friends.contains(near.id));
            // The cost comes from the store, so if addFriendCoins were 20 the balance would end at
            // 80.
            assertEquals(100 - store.addFriendCoins, me.coins);
        }
    }

    /**
     * Scans the home fragment's children and returns the NearbyFragment that has a view, or null
     * when none does. If several match, the last one wins.
     */
    private static NearbyFragment nearby(ActivityScenario<Activity> scenario) {
        NearbyFragment[] page = new NearbyFragment[1];
        scenario.onActivity(activity -> {
            HomeFragment home = (HomeFragment) AccountTests.top(scenario);
            for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof NearbyFragment && f.getView() != null) {
                    page[0] = (NearbyFragment) f;
                }
            }
        });
        return page[0];
    }
}
