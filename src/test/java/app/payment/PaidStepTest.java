/*
 * Runs paid flows in the app under Robolectric against a StubServer, whose Store the tests fill
 * first and then check. The two UI tests follow the same order. They seed users, likes and coins
 * while holding the Store's lock, then launch home. They move through the pages with the
 * PaymentTests helpers, and each step waits with DiscoveryTests.runUntil until the app's
 * asynchronous work shows in the Store or on screen. The third test calls WebPaySdk directly, with
 * no activity.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.greeting.DiscoveryTests;
import app.greeting.ILikeFragment;
import app.greeting.TownFragment;
import app.login.LoginManager;
import app.navigation.Navigator;
import app.parcel.ParcelableString;
import app.parcel.Result;
import app.pay.webpay.WebPaySdk;
import app.resources.ResourceIds;
import app.user.detail.UserDetailFragment;
import com.cysatix.live.R;
import stubserver.StubServer;
import stubserver.Store;

/** Paid steps: a user's private contact bought with coins, then shown; and the web checkout's own checks. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PaidStepTest {
    /**
     * Set in setUp before every test, so each test reads and changes the Store of the server
     * returned at that moment.
     */
    private StubServer server;

    /** Before the app starts: its TLS client trusts the stand-in's certificate from the settings made here. */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    /**
     * Runs before each test, so no test starts with a billing client or open flow left over from
     * an earlier one.
     */
    @Before
    public void setUp() throws Exception {
        server = AccountTests.server();
        PaymentTests.newDevice();
    }

    @Test
    public void buyingAPrivateContactChargesItsCoins() throws Exception {
        DiscoveryTests.locationAt(37, 47);
        LoginManager manager = AccountTests.registered(true);
        Store store = server.store();
        Store.User me = store.users.get(manager.getUid());
        Store.User liked = store.newUser();
        // The seeding is grouped under the Store's monitor, so code that also locks the Store sees
        // the liked user, the contact number, the like and the 100 coins together.
        synchronized (store) {
            store.activate(liked, 2);
            liked.whatsapp = "+91 555 0123";
            // Liking exactly one user is why the wait below expects exactly one row.
            me.likes.add(liked.id);
            me.coins = 100;
        }
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            // The I-like page opens from the town tab's button.
            PaymentTests.page(scenario, TownFragment.class).requireView().findViewById(R.id.tvIlike).performClick();
            ILikeFragment likes = PaymentTests.page(scenario, ILikeFragment.class);
            // Tapping a row before the adapter holds it would fail, because
            // findViewHolderForAdapterPosition returns null for a row that is not laid out.
            DiscoveryTests.runUntil(() -> ((RecyclerView) likes.requireView().findViewById(ResourceIds.recyclerView)).getAdapter().getItemCount() == 1);
            // A childId of 0 taps the row itself, which opens that user's detail screen.
            PaymentTests.tapRow(likes.requireView(), ResourceIds.recyclerView, 0, 0);
            Navigator navigator = PaymentTests.navigator(scenario);
            UserDetailFragment detail = PaymentTests.shown(navigator, UserDetailFragment.class);
            // The contact button gets its listener only once the detail is ready, so clicking
            // earlier could do nothing.
            DiscoveryTests.runUntil(() -> detail.requireView().findViewById(R.id.contact).hasOnClickListeners());
            detail.requireView().findViewById(R.id.contact).performClick();
            CoinsCostDialog cost = PaymentTests.shown(navigator, CoinsCostDialog.class);
            cost.requireView().findViewById(ResourceIds.Continue).performClick();
            // The balance is derived from the Store's own price: with a contactCoins of 30, the
            // wait ends when me.coins reaches 70.
            DiscoveryTests.runUntil(() -> me.coins == 100 - store.contactCoins);
            assertTrue(store.unlocked(me, "view_contact", liked.id));
            // The profile is loaded again with the contact, and the contact dialog shows it.
            View contact = PaymentTests.shown(navigator, app.user.detail.UserContactDialog.class).requireView();
            // The number seeded above must come back through the server into the contact dialog
            // unchanged.
            assertEquals("+91 555 0123", ((TextView) contact.findViewById(ResourceIds.whatsapp)).getText().toString());
            assertTrue(contact.findViewById(ResourceIds.ws).isShown());
        }
    }

    @Test
    public void addingAFriendWithoutEnoughCoinsRechargesInTheChargeCoinsDialogThenAddsAtItsCost() throws Exception {
        DiscoveryTests.locationAt(39, 49);
        LoginManager manager = AccountTests.registered(true);
        Store store = server.store();
        Store.User me = store.users.get(manager.getUid());
        Store.User liked = store.newUser();
        // No coins are seeded here, unlike the first test, so the add-friend request can end in
        // the charge-coins dialog.
        synchronized (store) {
            store.activate(liked, 2);
            me.likes.add(liked.id);
        }
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            PaymentTests.page(scenario, TownFragment.class).requireView().findViewById(R.id.tvIlike).performClick();
            ILikeFragment likes = PaymentTests.page(scenario, ILikeFragment.class);
            DiscoveryTests.runUntil(() -> ((RecyclerView) likes.requireView().findViewById(ResourceIds.recyclerView)).getAdapter().getItemCount() == 1);
            // Taps the row's addFriend button rather than the row, so the detail screen never
            // opens.
            PaymentTests.tapRow(likes.requireView(), ResourceIds.recyclerView, 0, ResourceIds.addFriend);
            // No coins: the server asks for them, and the charge-coins dialog offers packs and payments.
            Navigator navigator = PaymentTests.navigator(scenario);
            app.coins.ChargeCoinsDialog charge = PaymentTests.shown(navigator, app.coins.ChargeCoinsDialog.class);
            // Pays with the first payment option shown in the charge-coins dialog.
            PaymentTests.tapRow(charge.requireView(), ResourceIds.paymentRecyclerView, 0, R.id.pay);
            // The SKU is taken from the one flow the app opened, not chosen by the test, so the
            // check below follows whichever pack the dialog listed first.
            DiscoveryTests.runUntil(() -> app.pay.gpbilling.GPBilling.INSTANCE.getBillingClient().getOpenFlowSkus().size() == 1);
            String sku = app.pay.gpbilling.GPBilling.INSTANCE.getBillingClient().getOpenFlowSkus().get(0);
            // Finds how many coins that pack gives by matching its "sn" against the SKU; get()
            // throws if no pack matches.
            int coins = store.coinPacks.stream().filter(p -> p.get("sn").equals(sku)).map(p -> ((Number) p.get("coins")).intValue()).findFirst().get();
            PaymentTests.flowOpen(sku).completePurchase(sku);
            // Completing the purchase must lead the app to retry the add-friend step by itself;
            // nothing in the test taps the button again.
            DiscoveryTests.runUntil(() -> me.friends.contains(liked.id));
            // The result is the pack's coins less the add-friend price, for example 100 − 20 = 80.
            // This assumes the balance held no coins before the purchase.
            assertEquals(coins - store.addFriendCoins, me.coins);
        }
    }

    @Test
    public void aBlankCheckoutUrlFailsBeforeAnyPage() throws Exception {
        // The checkout callback throws, so the test fails if any checkout page is opened.
        WebPaySdk web = new WebPaySdk((orderSn, url, cont) -> {
            throw new AssertionError("no checkout without a url");
        }, (orderSn, cont) -> true, null, null);
        // A URL of a single space must be rejected before the checkout callback runs; await
        // returns the submitOrder result, which has to be a Result.Failure.
        Object result = AccountTests.await(cont -> web.submitOrder("webpay", "coins_100", "0.99", "SN1", "sid", " ", null, cont));
        assertTrue(result instanceof Result.Failure);
        assertEquals("order checkout failed", ((Result.Failure<?>) result).getError().value);
    }
}
