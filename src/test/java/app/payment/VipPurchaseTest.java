/*
 * Tests VIP purchases through Google Play with the billing client that GPBilling holds.
 * vipDialogPaying goes from the City tab's likes-me gate into ChargeVipDialog, picks a plan tile,
 * and taps pay to open a flow. Each test then completes, cancels or forges the purchase, and
 * checks the outcome in three places: the Store's user and orders, LoginManager's props, and
 * whether the dialog or page is still shown. The last test reaches the same billing path through
 * the Me page's VIP screen.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.greeting.DiscoveryTests;
import app.greeting.TownFragment;
import app.login.LoginManager;
import app.history.model.MeTests;
import app.navigation.Navigator;
import app.vip.charge.ChargeVipDialog;
import app.vip.charge.ChargeVipFragment;
import com.android.billingclient.api.BillingClient;
import com.cysatix.live.R;
import stubserver.StubServer;
import stubserver.Store;

/** VIP bought by Google Play from the City tab's who-likes-me gate: the stand-in verifies only what Play holds as bought. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VipPurchaseTest {
    /**
     * Set in setUp, so every test checks the Store of the same server that the app is talking to.
     */
    private StubServer server;

    /** Before the app starts: its TLS client trusts the stand-in's certificate from the settings made here. */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    /**
     * Runs before each test, so PaymentTests.flowOpen never sees a billing client or open flow
     * from an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        server = AccountTests.server();
        PaymentTests.newDevice();
    }

    /** The City tab's "likes me" without VIP opens the VIP dialog; plan [plan] (vip_7, vip_30, vip_90) and Google Play open Play's billing flow. */
    private ChargeVipDialog vipDialogPaying(ActivityScenario<Activity> scenario, int plan) throws Exception {
        TownFragment town = PaymentTests.page(scenario, TownFragment.class);
        town.requireView().findViewById(R.id.tvLikeMe).performClick();
        ChargeVipDialog dialog = PaymentTests.shown(PaymentTests.navigator(scenario), ChargeVipDialog.class);
        PaymentTests.tapChild(dialog.requireView(), R.id.optionsFlow, plan);
        // Runs the main looper's tasks due within 600 ms after the tile click, so work the click
        // delays runs before the pay row is tapped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // Pays with the first payment option, the one that opens Play's billing flow.
        PaymentTests.tapRow(dialog.requireView(), R.id.paymentRecyclerView, 0, R.id.pay);
        return dialog;
    }

    @Test
    public void vipByGooglePlayCompletedIsVerifiedAndTheUserIsVip() throws Exception {
        DiscoveryTests.locationAt(31, 41);
        LoginManager manager = AccountTests.registered(false);
        Store.User me = server.store().users.get(manager.getUid());
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            // Tile 0 is the first plan, which makes flowOpen wait for vip_7.
            vipDialogPaying(scenario, 0);
            BillingClient billing = PaymentTests.flowOpen("vip_7");
            // Opening the flow alone must not grant VIP; only the completed purchase does.
            assertFalse(me.isVip());
            billing.completePurchase("vip_7");
            // Waits for the client's own props to show VIP, then confirms that the Store's user is
            // VIP too.
            DiscoveryTests.runUntil(() -> manager.getProps() != null && manager.getProps().vip);
            assertTrue(me.isVip());
            Navigator navigator = PaymentTests.navigator(scenario);
            DiscoveryTests.runUntil(() -> !navigator.hasFragment(ChargeVipDialog.class));
            // The gate passes once bought: the who-likes-me page opens.
            TownFragment town = PaymentTests.page(scenario, TownFragment.class);
            // Tab index 2 is the who-likes-me page; the ViewPager is checked on the same index so
            // the tab state and the visible page agree.
            DiscoveryTests.runUntil(() -> town.getCurrentTab() == 2);
            assertEquals(2, ((androidx.viewpager.widget.ViewPager) town.requireView().findViewById(R.id.vp)).getCurrentItem());
        }
    }

    @Test
    public void vipByGooglePlayNotCompletedLeavesTheUserWithoutVip() throws Exception {
        DiscoveryTests.locationAt(32, 42);
        LoginManager manager = AccountTests.registered(false);
        Store.User me = server.store().users.get(manager.getUid());
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            vipDialogPaying(scenario, 1);
            BillingClient billing = PaymentTests.flowOpen("vip_30");
            // A cancelled flow must close the dialog and leave no paid order for this user.
            billing.cancelPurchase("vip_30");
            Navigator navigator = PaymentTests.navigator(scenario);
            DiscoveryTests.runUntil(() -> !navigator.hasFragment(ChargeVipDialog.class));
            assertFalse(me.isVip());
            assertFalse(manager.getProps().vip);
            assertTrue(server.store().orders.values().stream().noneMatch(o -> o.userId == me.id && o.paid));
        }
    }

    @Test
    public void aPurchaseThatTheServerRefusesToVerifyIsAFailureAndGrantsNoVip() throws Exception {
        DiscoveryTests.locationAt(36, 46);
        LoginManager manager = AccountTests.registered(false);
        Store.User me = server.store().users.get(manager.getUid());
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            vipDialogPaying(scenario, 2);
            // Play never recorded this purchase as bought: the stand-in's verify answers success=false.
            PaymentTests.flowOpen("vip_90").forgePurchase("vip_90");
            Navigator navigator = PaymentTests.navigator(scenario);
            // Waiting for an order from this user as well as for the dialog to close makes sure
            // the app reached the server, so the unpaid check below is not passed before the
            // request is even made.
            DiscoveryTests.runUntil(() -> !navigator.hasFragment(ChargeVipDialog.class)
                    && server.store().orders.values().stream().anyMatch(o -> o.userId == me.id));
            assertFalse(me.isVip());
            assertFalse(manager.getProps().vip);
            assertTrue(server.store().orders.values().stream().noneMatch(o -> o.userId == me.id && o.paid));
        }
    }

    @Test
    public void theVipPageBuysAPlanByGooglePlay() throws Exception {
        LoginManager manager = AccountTests.registered(true);
        Store.User me = server.store().users.get(manager.getUid());
        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            MeTests.tap(MeTests.openMe(scenario), R.id.activeVip);
            Navigator navigator = PaymentTests.navigator(scenario);
            ChargeVipFragment page = PaymentTests.shown(navigator, ChargeVipFragment.class);
            // Tile 2 is the third plan, so the flow opened is for vip_90.
            PaymentTests.tapChild(page.requireView(), R.id.optionsFlow, 2);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            PaymentTests.tapRow(page.requireView(), R.id.paymentRecyclerView, 0, R.id.pay);
            PaymentTests.flowOpen("vip_90").completePurchase("vip_90");
            // The toast shows the app reacted to the verified purchase before the page closes.
            DiscoveryTests.runUntil(() -> "You are VIP now".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            DiscoveryTests.runUntil(() -> !navigator.hasFragment(ChargeVipFragment.class));
            assertTrue(me.isVip());
            assertTrue(manager.getProps().vip);
        }
    }
}
