package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.account.AccountTests;
import app.coins.PaymentSelectDialog;
import app.coins.RechargeCoinsFragment;
import app.greeting.DiscoveryTests;
import app.greeting.TownFragment;
import app.home.ui.HomeFragment;
import app.login.LoginManager;
import app.navigation.Navigator;
import app.pay.gpbilling.GPBilling;
import app.nearby.NearbyFragment;
import app.resources.ResourceIds;
import app.web.jsbridge.WebDialogFragment;
import com.android.billingclient.api.BillingClient;
import com.cysatix.live.R;
import stubserver.StubServer;
import stubserver.Store;

/** The coin recharge page from the City and Nearby tabs: a coin pack, the payment picker, then web pay or Google Play. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CoinRechargeTest {
    private StubServer server;

    /** Before the app starts: its TLS client trusts the stand-in's certificate from the settings made here. */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Before
    public void setUp() throws Exception {
        server = AccountTests.server();
        PaymentTests.newDevice();
    }

    /** On the recharge page: the first coin pack (100 coins), then payment row [payRow] of the picker and "start pay". */
    private static RechargeCoinsFragment buyFirstPack(Navigator navigator, int payRow) throws Exception {
        RechargeCoinsFragment page = PaymentTests.shown(navigator, RechargeCoinsFragment.class);
        page.requireView().findViewById(ResourceIds.option50).performClick();
        PaymentSelectDialog picker = PaymentTests.shown(navigator, PaymentSelectDialog.class);
        PaymentTests.tapRow(picker.requireView(), ResourceIds.payTypeContainer, payRow, 0);
        picker.requireView().findViewById(ResourceIds.startPay).performClick();
        return page;
    }

    private static String coinsLeft(RechargeCoinsFragment page) {
        return ((TextView) page.requireView().findViewById(ResourceIds.coinsLeft)).getText().toString();
    }

    /**
     * From the City tab's recharge page, the first coin pack by payment row [payRow], whose checkout page (of the
     * stand-in, for the order) opens in [page]; the user pays the order there and the page reports it through the
     * bridge; the order query confirms it and the balance rises.
     */
    private void payOnTheCheckoutPage(int payRow, Class<? extends WebDialogFragment> checkout, double lat) throws Exception {
        DiscoveryTests.locationAt(lat, lat + 10);
        LoginManager manager = AccountTests.registered(true);
        Store.User me = server.store().users.get(manager.getUid());
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            PaymentTests.page(scenario, TownFragment.class).requireView().findViewById(R.id.tvRecharge).performClick();
            Navigator navigator = PaymentTests.navigator(scenario);
            RechargeCoinsFragment page = buyFirstPack(navigator, payRow);
            assertTrue(coinsLeft(page).startsWith("0 "));

            WebDialogFragment web = PaymentTests.shown(navigator, checkout);
            WebView view = web.requireView().findViewById(app.resource.ResourceIds.webView);
            DiscoveryTests.runUntil(() -> shadowOf(view).getLastLoadedUrl() != null);
            List<String> orders = server.orders(me.id);
            String order = orders.get(orders.size() - 1);
            assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().contains("order_sn=" + order));

            assertTrue(server.payOrder(order));
            shadowOf(view).getWebChromeClient().onJsPrompt(view, shadowOf(view).getLastLoadedUrl(),
                    "harden://pay?type=x&code=1", "", promptResult());
            PaymentTests.shown(navigator, QueryOrderDialog.class);
            DiscoveryTests.runUntil(() -> coinsLeft(page).startsWith("100 "));
            assertFalse(navigator.hasFragment(QueryOrderDialog.class));
            assertEquals(100, me.coins);
        }
    }

    @Test
    public void webPayThatTheUserPaysAtTheStandInIsConfirmedAndTheBalanceRises() throws Exception {
        payOnTheCheckoutPage(1, WebDialogFragment.class, 33);
    }

    @Test
    public void danaPayThatTheUserPaysAtTheStandInIsConfirmedAndTheBalanceRises() throws Exception {
        payOnTheCheckoutPage(2, beltetor.DanaCheckoutFragment.class, 38);
    }

    /** A prompt's result as the WebView hands it to the chrome client. */
    private static JsPromptResult promptResult() throws Exception {
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object ignore = java.lang.reflect.Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] {receiver}, (p, m, a) -> null);
        return (JsPromptResult) JsPromptResult.class.getConstructor(receiver).newInstance(ignore);
    }

    /** The Nearby tab's recharge page, with the user's balance [coins]. */
    private RechargeCoinsFragment nearbyRecharge(ActivityScenario<Activity> scenario) throws Exception {
        scenario.onActivity(activity -> ((HomeFragment) AccountTests.top(scenario)).selectBottomTab(R.id.itemNearby));
        PaymentTests.page(scenario, NearbyFragment.class).requireView().findViewById(R.id.tvRecharge).performClick();
        return PaymentTests.shown(PaymentTests.navigator(scenario), RechargeCoinsFragment.class);
    }

    @Test
    public void aGooglePlayPurchaseThatSettlesLateIsVerifiedByInitPaymentCoroutine() throws Exception {
        DiscoveryTests.locationAt(34, 44);
        LoginManager manager = AccountTests.registered(true);
        Store.User me = server.store().users.get(manager.getUid());
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            nearbyRecharge(scenario);
            buyFirstPack(PaymentTests.navigator(scenario), 0);
            BillingClient billing = PaymentTests.flowOpen("coins_100");
            // Paid by a method that settles later: the purchase is pending, the buy ends unpaid.
            billing.pendPurchase("coins_100");
            DiscoveryTests.runUntil(() -> PaymentTests.navigator(scenario).findFragmentByClass(RechargeCoinsFragment.class)
                    .requireView().findViewById(ResourceIds.option50).isClickable());
            assertEquals(0, me.coins);

            // It settles with nobody waiting: GPBilling hands it to InitPaymentCoroutine, which consumes and verifies it.
            billing.completePurchase("coins_100");
            DiscoveryTests.runUntil(() -> me.coins == 100);
            DiscoveryTests.runUntil(() -> "Purchase success".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(billing.queryPurchases("inapp").getPurchasesList().isEmpty());
        }
    }

    @Test
    public void afterARestartTheRechargePageShowsTheBalanceThatACancelledGooglePlayPurchaseLeaves() throws Exception {
        DiscoveryTests.locationAt(35, 45);
        LoginManager manager = AccountTests.registered(true);
        Store.User me = server.store().users.get(manager.getUid());
        me.coins = 30;
        PaymentTests.restart();
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            // The stored session's profile loads at start: the props, then Google Play's client.
            DiscoveryTests.runUntil(() -> GPBilling.INSTANCE.getBillingClient() != null);
            RechargeCoinsFragment page = nearbyRecharge(scenario);
            assertEquals("30 Avaliable coins", coinsLeft(page));
            buyFirstPack(PaymentTests.navigator(scenario), 0);
            PaymentTests.flowOpen("coins_100").cancelPurchase("coins_100");
            DiscoveryTests.runUntil(() -> page.requireView().findViewById(ResourceIds.option50).isClickable());
            assertEquals(30, me.coins);
            assertEquals("30 Avaliable coins", coinsLeft(page));
            assertTrue(server.store().orders.values().stream().noneMatch(o -> o.userId == me.id && o.paid));
        }
    }
}
