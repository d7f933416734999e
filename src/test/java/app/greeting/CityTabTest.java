/*
 * Tests the City tab's user list, its load-more paging and its greeting flows against the test
 * server. Each test sets the device location and seeds nearby users through DiscoveryTests,
 * launches the home screen, then clicks rows or buttons and waits with DiscoveryTests.runUntil. It
 * checks both the server's Store.User fields and the adapter's items. The private helpers find the
 * list's CityAdapter, a user's row view or item, the loaded list page, and the activity's
 * Navigator. Seeded users are written to the store without the lock that the Chats tests take.
 */
package app.greeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import app.account.AccountTests;
import app.home.ui.RecommendAvatarAdapter;
import app.home.ui.RecommendUserDialog;
import app.navigation.NavigationActivity;
import app.navigation.Navigator;
import app.payment.SayHiSuccessDialog;
import app.vip.charge.ChargeVipDialog;
import app.api.user.UserInfo;
import app.login.LoginManager;
import app.resources.ResourceIds;
import com.cysatix.live.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.varunest.sparkbutton.SparkButton;
import stubserver.StubServer;
import stubserver.Store;

/** The City tab from the launcher start: the list of users near the location, load more, say hi. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CityTabTest {
    /**
     * The shared test server, fetched again before each test.
     */
    private StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Before
    public void setUp() throws Exception {
        server = AccountTests.server();
        // Runs DiscoveryTests.recommendShown before every test; the recommend-dialog test below
        // also clears the showRecommendUser preference itself before it launches.
        DiscoveryTests.recommendShown();
    }

    private static CityAdapter cityAdapter(CityListFragment list) {
        // Assumes the list's adapter is a CityAdapter; any other adapter makes the cast throw.
        return (CityAdapter) DiscoveryTests.recycler(list, ResourceIds.recyclerView).getAdapter();
    }

    @Test
    public void theCityListShowsTheNearestUsersAndLoadsMoreUntilThereIsNoMore() throws Exception {
        DiscoveryTests.locationAt(10, 20);
        LoginManager manager = AccountTests.registered(true);
        Store store = server.store();
        // Seeds users near (10, 20); the first page must hold near.get(0) through near.get(19) in
        // that order.
        List<Store.User> near = DiscoveryTests.usersNear(store, 25, 10, 20, 2);
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            DiscoveryTests.runUntil(() -> {
                CityListFragment list = DiscoveryTests.page(scenario, CityListFragment.class);
                return list != null && list.isResumed() && cityAdapter(list).getItemCount() > 0;
            });
            CityListFragment list = DiscoveryTests.page(scenario, CityListFragment.class);
            CityAdapter adapter = cityAdapter(list);
            assertEquals(20, adapter.getItemCount());
            assertEquals(near.get(0).id, ((UserInfo) adapter.items.get(0)).userId);
            assertEquals(near.get(19).id, ((UserInfo) adapter.items.get(19)).userId);
            // Launching must have sent the device latitude of 10 to the server for the logged-in
            // user.
            assertEquals(10, store.users.get(manager.getUid()).latitude, 1e-6);

            // Every registered user except the app's own and the service account may appear in the
            // list, including users seeded by earlier tests, so this count is the total the paging
            // must reach.
            long others = store.users.values().stream()
                    .filter(u -> u.registered && u.id != manager.getUid() && u.id != store.serviceUserId).count();
            SmartRefreshLayout refresh = list.requireView().findViewById(ResourceIds.smartRefresh);
            // Each round records the count, asks for more, and waits until items grow or the "No
            // more data" toast appears; the loop ends once that toast is the latest one.
            while (!"No more data".equals(ShadowToast.getTextOfLatestToast())) {
                int before = adapter.getItemCount();
                refresh.autoLoadMore();
                DiscoveryTests.runUntil(() -> adapter.getItemCount() > before || "No more data".equals(ShadowToast.getTextOfLatestToast()));
            }
            assertEquals(others, adapter.getItemCount());
            // The set must be as large as the list, so no user is listed twice across pages, and
            // it must contain every seeded nearby user.
            Set<Long> ids = new HashSet<>();
            for (Object item : adapter.items) {
                ids.add(((UserInfo) item).userId);
            }
            assertEquals(others, ids.size());
            for (Store.User u : near) {
                assertTrue(ids.contains(u.id));
            }
        }
    }

    /**
     * Finds the user's position in the adapter, scrolls to it, then fetches the recycler again and
     * takes the view holder at that position. A user absent from the adapter raises an
     * AssertionError naming the id.
     */
    private static android.view.View row(CityListFragment list, long uid) {
        RecyclerView recycler = DiscoveryTests.recycler(list, ResourceIds.recyclerView);
        CityAdapter adapter = (CityAdapter) recycler.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((UserInfo) adapter.items.get(i)).userId == uid) {
                recycler.scrollToPosition(i);
                recycler = DiscoveryTests.recycler(list, ResourceIds.recyclerView);
                return recycler.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("user " + uid + " not listed");
    }

    /**
     * Returns the adapter item for the user, or null if no page loaded so far contains them.
     */
    private static UserInfo listed(CityListFragment list, long uid) {
        for (Object item : cityAdapter(list).items) {
            if (((UserInfo) item).userId == uid) {
                return (UserInfo) item;
            }
        }
        return null;
    }

    /**
     * Waits until the City list page is resumed and has at least one item, then returns it.
     */
    private static CityListFragment cityList(ActivityScenario<Activity> scenario) throws Exception {
        DiscoveryTests.runUntil(() -> {
            CityListFragment list = DiscoveryTests.page(scenario, CityListFragment.class);
            return list != null && list.isResumed() && cityAdapter(list).getItemCount() > 0;
        });
        return DiscoveryTests.page(scenario, CityListFragment.class);
    }

    private static Navigator navigator(ActivityScenario<Activity> scenario) {
        Navigator[] navigator = new Navigator[1];
        // The Navigator is read on the main thread through the NavigationActivity and carried out
        // in an array.
        scenario.onActivity(activity -> navigator[0] = ((NavigationActivity) activity).getNavigator());
        return navigator[0];
    }

    @Test
    public void sayHiReachesTheServerAndMarksTheUserAndWithoutFreeGreetingsItAsksToBuyVip() throws Exception {
        DiscoveryTests.locationAt(11, 21);
        LoginManager manager = AccountTests.registered(true);
        Store store = server.store();
        // Two nearby users: the first is greeted while free greetings remain, the second after
        // they run out.
        List<Store.User> near = DiscoveryTests.usersNear(store, 2, 11, 21, 2);
        Store.User me = store.users.get(manager.getUid());
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            // Sets the location once more on the launched scenario, so the running app reports
            // (11, 21) as well.
            DiscoveryTests.locationAt(scenario, 11, 21);
            CityListFragment list = cityList(scenario);
            assertFalse(listed(list, near.get(0).id).isGreeted());
            row(list, near.get(0).id).findViewById(ResourceIds.sayHi).performClick();
            // Waits for the server first, then for the list item to be marked greeted and its
            // button disabled.
            DiscoveryTests.runUntil(() -> me.greeted.contains(near.get(0).id));
            DiscoveryTests.runUntil(() -> listed(list, near.get(0).id).isGreeted()
                    && !row(list, near.get(0).id).findViewById(ResourceIds.sayHi).isEnabled());
            SparkButton button = row(list, near.get(0).id).findViewById(ResourceIds.sayHi);
            assertTrue(button.isChecked());
            // The greeting is tracked with the user's VIP state (not VIP), not the login state.
            List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(null).getLoggedEvents();
            // Takes the last logged hi_local event, since reduce((a, b) -> b) keeps the latest.
            // The default of true means a missing isVip key fails the check as surely as a true
            // value.
            Bundle hi = events.stream().filter(e -> "hi_local".equals(e.first)).reduce((a, b) -> b).get().second;
            assertFalse(hi.getBoolean("isVip", true));

            // A page loaded after the greeting keeps the greeted user marked.
            list.getViewModel().getCityName().setValue(null);
            ((SmartRefreshLayout) list.requireView().findViewById(ResourceIds.smartRefresh)).autoLoadMore();
            // Clearing the city name and waiting for it to come back non-null is how the test
            // knows the next page has loaded.
            DiscoveryTests.runUntil(() -> list.getViewModel().getCityName().getValue() != null);
            assertTrue(listed(list, near.get(0).id).isGreeted());

            // No free greetings left today: the server reports a necessity, and the buy step (VIP) opens.
            me.greetingsDay = System.currentTimeMillis() / 86_400_000L;
            me.greetingsToday = store.freeGreetingsPerDay;
            row(list, near.get(1).id).findViewById(ResourceIds.sayHi).performClick();
            Navigator navigator = navigator(scenario);
            DiscoveryTests.runUntil(() -> navigator.hasFragment(ChargeVipDialog.class));
            // While the VIP dialog is open the second user is not greeted, and closing the dialog
            // unpaid must leave both the server and the list item unchanged.
            assertFalse(me.greeted.contains(near.get(1).id));
            scenario.onActivity(activity -> navigator.popBackStack());
            DiscoveryTests.runUntil(() -> !navigator.hasFragment(ChargeVipDialog.class) && !listed(list, near.get(1).id).isGreeted());
            assertFalse(me.greeted.contains(near.get(1).id));
        }
    }

    @Test
    public void likesMeWithoutVipAsksToPayAndDoesNotOpen() throws Exception {
        DiscoveryTests.locationAt(14, 24);
        // Registers with false, and this test expects the likes-me page to be closed to the
        // account it sets up.
        AccountTests.registered(false);
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            cityList(scenario);
            TownFragment town = DiscoveryTests.page(scenario, TownFragment.class);
            ViewPager pager = town.requireView().findViewById(R.id.vp);
            town.requireView().findViewById(R.id.tvLikeMe).performClick();
            Navigator navigator = navigator(scenario);
            DiscoveryTests.runUntil(() -> navigator.hasFragment(ChargeVipDialog.class));
            scenario.onActivity(activity -> navigator.popBackStack());
            DiscoveryTests.runUntil(() -> !navigator.hasFragment(ChargeVipDialog.class));
            // Lets one second of app time pass after the dialog closes, so a delayed page switch
            // would show in the two checks below.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(0, pager.getCurrentItem());
            assertEquals(0, town.getCurrentTab());

            // A swipe onto the page bounces back and asks again.
            scenario.onActivity(activity -> pager.setCurrentItem(2, false));
            DiscoveryTests.runUntil(() -> navigator.hasFragment(ChargeVipDialog.class));
            assertEquals(1, pager.getCurrentItem());
            scenario.onActivity(activity -> navigator.popBackStack());
            DiscoveryTests.runUntil(() -> !navigator.hasFragment(ChargeVipDialog.class));
            assertEquals(1, pager.getCurrentItem());
        }
    }

    @Test
    public void theRecommendDialogShowsOnceAndSaysHiToTheRecommendedUsers() throws Exception {
        android.content.Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // Removes showRecommendUser from the default preferences file (package name plus
        // "_preferences") with a synchronous commit, so the dialog is offered on this launch.
        app.getSharedPreferences(app.getPackageName() + "_preferences", android.content.Context.MODE_PRIVATE)
                .edit().remove("showRecommendUser").commit();
        DiscoveryTests.locationAt(12, 22);
        LoginManager manager = AccountTests.registered(true);
        Store store = server.store();
        DiscoveryTests.usersNear(store, 3, 12, 22, 2);
        Store.User me = store.users.get(manager.getUid());
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            Navigator navigator = navigator(scenario);
            DiscoveryTests.runUntil(() -> navigator.hasFragment(RecommendUserDialog.class));
            RecommendUserDialog dialog = navigator.findFragmentByClass(RecommendUserDialog.class);
            RecyclerView avatars = dialog.requireView().findViewById(R.id.recyc);
            DiscoveryTests.runUntil(() -> avatars.getAdapter().getItemCount() > 1);
            List<?> shown = ((RecommendAvatarAdapter) avatars.getAdapter()).getData();
            // At most 9 avatars are shown. Entries whose userId is 0 are left out of the set, and
            // every other entry must be stored with sex 2.
            assertTrue(shown.size() <= 9);
            Set<Long> recommended = new HashSet<>();
            for (Object u : shown) {
                if (((UserInfo) u).userId != 0L) {
                    recommended.add(((UserInfo) u).userId);
                    assertEquals(2, store.users.get(((UserInfo) u).userId).sex);
                }
            }
            assertFalse(recommended.isEmpty());
            dialog.requireView().findViewById(R.id.sayHi).performClick();
            DiscoveryTests.runUntil(() -> me.greeted.containsAll(recommended));
            // Equality, not only containment, means the tap greeted exactly the recommended users
            // and no one else.
            assertEquals(recommended, me.greeted);
            DiscoveryTests.runUntil(() -> !navigator.hasFragment(RecommendUserDialog.class) && !navigator.hasFragment(SayHiSuccessDialog.class));

            // The next list update offers it no more.
            CityListFragment list = cityList(scenario);
            // A refresh, two seconds of app time and a final pass of runUntil give the dialog
            // every chance to return, and it must not.
            list.getViewModel().onRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            DiscoveryTests.runUntil(() -> true);
            assertFalse(navigator.hasFragment(RecommendUserDialog.class));
        }
    }

    @Test
    public void iLikeListsTheLikedUsersAndAddsAFriendAtItsCoinCost() throws Exception {
        DiscoveryTests.locationAt(15, 25);
        LoginManager manager = AccountTests.registered(true);
        Store store = server.store();
        Store.User me = store.users.get(manager.getUid());
        Store.User liked = DiscoveryTests.usersNear(store, 1, 15, 25, 2).get(0);
        me.likes.add(liked.id);
        me.coins = 100;
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            cityList(scenario);
            TownFragment town = DiscoveryTests.page(scenario, TownFragment.class);
            town.requireView().findViewById(R.id.tvIlike).performClick();
            DiscoveryTests.runUntil(() -> {
                ILikeFragment page = DiscoveryTests.page(scenario, ILikeFragment.class);
                return page != null && page.getView() != null
                        && DiscoveryTests.recycler(page, ResourceIds.recyclerView).getAdapter().getItemCount() == 1;
            });
            // The I Like link must move the town pager to page 1.
            assertEquals(1, ((ViewPager) town.requireView().findViewById(R.id.vp)).getCurrentItem());
            ILikeFragment page = DiscoveryTests.page(scenario, ILikeFragment.class);
            RecyclerView recycler = DiscoveryTests.recycler(page, ResourceIds.recyclerView);
            assertEquals(liked.id, ((UserInfo) ((app.love.LikeMeAdapter) recycler.getAdapter()).items.get(0)).userId);
            recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.addFriend).performClick();
            Navigator navigator = navigator(scenario);
            // With more coins than the cost the app asks to confirm it; the server takes it either way.
            DiscoveryTests.runUntil(() -> navigator.hasFragment(app.payment.CoinsCostDialog.class) || me.friends.contains(liked.id));
            // The cost dialog is optional: it is confirmed only if it appeared, and the friend
            // must be added in either case.
            if (navigator.hasFragment(app.payment.CoinsCostDialog.class)) {
                app.payment.CoinsCostDialog cost = navigator.findFragmentByClass(app.payment.CoinsCostDialog.class);
                cost.requireView().findViewById(ResourceIds.Continue).performClick();
            }
            DiscoveryTests.runUntil(() -> me.friends.contains(liked.id));
            // The server charges store.addFriendCoins once; with a cost of 30, for example, 100
            // coins become 70.
            assertEquals(100 - store.addFriendCoins, me.coins);
            // The list is loaded again: the row now offers chat instead of add friend.
            DiscoveryTests.runUntil(() -> {
                RecyclerView r = DiscoveryTests.recycler(page, ResourceIds.recyclerView);
                return r.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.startChat).getVisibility() == android.view.View.VISIBLE;
            });
        }
    }
}
