/*
 * Drives the home screen against the server's store: it opens a nearby user's profile from the
 * City list and checks that taps on the profile reach that store. Each test gives the device a
 * location fix, seeds one registered user just beside it, launches home and lets openFromCity find
 * and tap that user's row. Assertions read the store's user objects directly (likes, gifts
 * received, coins, friends, unlocks). Between steps, DiscoveryTests.runUntil advances the main
 * looper until the expected state appears. Before each test, setUp takes the store and marks the
 * recommend dialog as already shown.
 */
package app.greeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewpager2.widget.ViewPager2;

import com.cysatix.live.R;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.api.user.UserInfo;
import app.coins.ChargeCoinsDialog;
import app.gift.send.PresentSendDialog;
import app.login.LoginManager;
import app.navigation.NavigationActivity;
import app.navigation.Navigator;
import app.payment.CoinsCostDialog;
import app.resources.ResourceIds;
import app.user.detail.UserContactDialog;
import app.user.detail.UserDetailFragment;
import stubserver.Store;

/** A user's profile opened from the City list: photos, like and unlike, gifts and their coins, paid contact, add friend's cost. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserDetailTest {
    /**
     * Read again before each test; tests seed users here and later check the same objects' fields
     * after UI actions.
     */
    private Store store;

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once before any test; setUp reaches the same call again only for its store.
        AccountTests.server();
    }

    @Before
    public void setUp() throws Exception {
        store = AccountTests.server().store();
        // Sets the recommend flag in the default preferences, so the launch does not show that
        // once-per-install dialog over the City list.
        DiscoveryTests.recommendShown();
    }

    /** The launcher start, then a tap on the user's row in the City list; returns the profile screen. */
    private UserDetailFragment openFromCity(ActivityScenario<Activity> scenario, Store.User user, double lat, double lng) throws Exception {
        // The same fix goes on the activity's own location manager; the tests have already set the
        // application-wide fix and the location permissions before launch.
        DiscoveryTests.locationAt(scenario, lat, lng);
        // Polls until the City page exists, is resumed and its adapter holds at least one row;
        // recycler() measures and lays the list out at 1080 by 20000 again on each poll.
        DiscoveryTests.runUntil(() -> {
            CityListFragment list = DiscoveryTests.page(scenario, CityListFragment.class);
            return list != null && list.isResumed() && ((CityAdapter) DiscoveryTests.recycler(list, ResourceIds.recyclerView).getAdapter()).getItemCount() > 0;
        });
        CityListFragment list = DiscoveryTests.page(scenario, CityListFragment.class);
        RecyclerView recycler = DiscoveryTests.recycler(list, ResourceIds.recyclerView);
        CityAdapter adapter = (CityAdapter) recycler.getAdapter();
        // Scans rows by position, comparing each userId with the seeded user's id, so other nearby
        // users listed before it do not matter.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((UserInfo) adapter.items.get(i)).userId == user.id) {
                recycler.scrollToPosition(i);
                // The list is measured and laid out again after scrolling;
                // findViewHolderForAdapterPosition returns null for a row that has not been laid
                // out.
                DiscoveryTests.recycler(list, ResourceIds.recyclerView).findViewHolderForAdapterPosition(i).itemView.performClick();
                // Waits until the top fragment is the profile and has a view, so callers can call
                // requireView at once.
                DiscoveryTests.runUntil(() -> AccountTests.top(scenario) instanceof UserDetailFragment && AccountTests.top(scenario).getView() != null);
                return (UserDetailFragment) AccountTests.top(scenario);
            }
        }
        // Reached when no row carries the user's id, e.g. if the list loaded without them.
        throw new AssertionError("user " + user.id + " not listed");
    }

    private static Navigator navigator(ActivityScenario<Activity> scenario) {
        Navigator[] navigator = new Navigator[1];
        // The one-element array is needed because the lambda cannot assign a local; onActivity
        // runs it before returning, so the slot is filled by then.
        scenario.onActivity(activity -> navigator[0] = ((NavigationActivity) activity).getNavigator());
        return navigator[0];
    }

    @Test
    public void theProfileShowsTheUsersPhotosAndLikeThenUnlikeReachTheServer() throws Exception {
        DiscoveryTests.locationAt(31, 41);
        LoginManager manager = AccountTests.registered(true);
        Store.User me = store.users.get(manager.getUid());
        // usersNear puts this single user 0.0001 degrees further in latitude, at 31.0001, 41; the
        // sex value 2 is passed through as given.
        Store.User user = DiscoveryTests.usersNear(store, 1, 31, 41, 2).get(0);
        // Two photos on the seeded user, so the profile pager is awaited at an item count of
        // exactly 2.
        user.photos.put(store.newId(), "https://localhost/files/p1");
        user.photos.put(store.newId(), "https://localhost/files/p2");
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            UserDetailFragment detail = openFromCity(scenario, user, 31, 41);
            ViewPager2 pager = detail.requireView().findViewById(R.id.pager);
            DiscoveryTests.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);

            // The first tap should add the user's id to me.likes; the second tap waits until the
            // like view is clickable again and should remove it.
            detail.requireView().findViewById(R.id.like).performClick();
            DiscoveryTests.runUntil(() -> me.likes.contains(user.id));
            DiscoveryTests.runUntil(() -> detail.requireView().findViewById(R.id.like).isClickable());
            detail.requireView().findViewById(R.id.like).performClick();
            DiscoveryTests.runUntil(() -> !me.likes.contains(user.id));
        }
    }

    @Test
    public void aGiftLowersTheBalanceAndWithoutEnoughCoinsOpensTheBuyStep() throws Exception {
        DiscoveryTests.locationAt(32, 42);
        LoginManager manager = AccountTests.registered(true);
        Store.User me = store.users.get(manager.getUid());
        // Enough coins for the first gift; the check after sending only asks that the balance
        // dropped, not by how much.
        me.coins = 100_000;
        Store.User user = DiscoveryTests.usersNear(store, 1, 32, 42, 2).get(0);
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            UserDetailFragment detail = openFromCity(scenario, user, 32, 42);
            Navigator navigator = navigator(scenario);
            detail.requireView().findViewById(R.id.imgGift).performClick();
            DiscoveryTests.runUntil(() -> navigator.hasFragment(PresentSendDialog.class));
            // The panel is kept for both sends; the dialog is found through page(), which also
            // searches child fragment managers.
            View panel = dialog(scenario, PresentSendDialog.class).requireView().findViewById(R.id.giftPanel);
            // The tile at position 0 is expected to be the Rose gift; picking it and pressing send
            // should add exactly one entry to giftsReceived.
            View tile = DiscoveryTests.recycler(dialog(scenario, PresentSendDialog.class), R.id.gifts).findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Rose", ((TextView) tile.findViewById(R.id.giftName)).getText().toString());
            tile.performClick();
            panel.findViewById(R.id.send).performClick();
            DiscoveryTests.runUntil(() -> user.giftsReceived.size() == 1);
            assertTrue(me.coins < 100_000);

            // No coins left: the server answers 60041 and the buy step opens; nothing is sent.
            me.coins = 0;
            // The balance is zeroed in the store, then manager.refreshProps runs through
            // AccountTests.offMain before the next send.
            AccountTests.offMain(cont -> manager.refreshProps(cont));
            // Send is pressed again only once it is clickable after the first send.
            DiscoveryTests.runUntil(() -> panel.findViewById(R.id.send).isClickable());
            panel.findViewById(R.id.send).performClick();
            DiscoveryTests.runUntil(() -> navigator.hasFragment(ChargeCoinsDialog.class));
            // Still one gift: the second send opened ChargeCoinsDialog and added nothing.
            assertEquals(1, user.giftsReceived.size());
        }
    }

    @Test
    public void theContactWithoutThePermissionAsksToPayAndAddingAFriendShowsItsCost() throws Exception {
        DiscoveryTests.locationAt(33, 43);
        LoginManager manager = AccountTests.registered(true);
        Store.User me = store.users.get(manager.getUid());
        me.coins = 100_000;
        Store.User user = DiscoveryTests.usersNear(store, 1, 33, 43, 2).get(0);
        // The user has a contact number; without a view_contact unlock the tap should open
        // CoinsCostDialog, not UserContactDialog.
        user.whatsapp = "+91 555 0100";
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            UserDetailFragment detail = openFromCity(scenario, user, 33, 43);
            Navigator navigator = navigator(scenario);
            // The contact view is tapped only after it has a click listener, since performClick on
            // a view without one does nothing.
            DiscoveryTests.runUntil(() -> detail.requireView().findViewById(R.id.contact).hasOnClickListeners());
            detail.requireView().findViewById(R.id.contact).performClick();
            DiscoveryTests.runUntil(() -> navigator.hasFragment(CoinsCostDialog.class));
            assertFalse(navigator.hasFragment(UserContactDialog.class));
            // Opening the cost dialog alone must not record an unlock in the store.
            assertFalse(store.unlocked(me, "view_contact", user.id));
            // The pop runs on the main thread through onActivity; the wait below confirms the
            // dialog is gone before the next tap.
            scenario.onActivity(activity -> navigator.popBackStack());
            DiscoveryTests.runUntil(() -> !navigator.hasFragment(CoinsCostDialog.class));

            // Adding a friend costs coins: with more coins than the cost the app asks to confirm it.
            int before = me.coins;
            // Either outcome is accepted: a cost dialog whose Continue is tapped, or a friend
            // added at once; either way the balance must end at before minus store.addFriendCoins.
            detail.requireView().findViewById(R.id.addMe).performClick();
            DiscoveryTests.runUntil(() -> navigator.hasFragment(CoinsCostDialog.class) || me.friends.contains(user.id));
            if (navigator.hasFragment(CoinsCostDialog.class)) {
                CoinsCostDialog cost = navigator.findFragmentByClass(CoinsCostDialog.class);
                cost.requireView().findViewById(ResourceIds.Continue).performClick();
            }
            DiscoveryTests.runUntil(() -> me.friends.contains(user.id));
            assertEquals(before - store.addFriendCoins, me.coins);
        }
    }

    private static <D extends DialogFragment> D dialog(ActivityScenario<Activity> scenario, Class<D> type) {
        // Same search as page(), only typed to DialogFragment.
        return DiscoveryTests.page(scenario, type);
    }
}
