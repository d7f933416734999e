package app.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.AccountTests;
import app.greeting.DiscoveryTests;
import app.history.model.MeTests;
import app.login.LoginManager;
import app.navigation.Navigator;
import app.resources.ResourceIds;
import app.ui.gallery.ViewIds;
import com.cysatix.live.R;
import com.cysatix.live.init.me.RechargeHistoryFragment;
import stubserver.StubServer;
import stubserver.Store;

/** The recharge history: the stand-in's purchases of the period picked in the header, or the empty view. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RechargeHistoryTest {

    /** Before the app starts: its TLS client trusts the stand-in's certificate from the settings made here. */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void listsThePurchasesOfThePickedPeriodAndTheEmptyViewForAPeriodWithoutAny() throws Exception {
        StubServer server = AccountTests.server();
        PaymentTests.newDevice();
        LoginManager manager = AccountTests.registered(true);
        Store.User me = server.store().users.get(manager.getUid());
        // a week of VIP bought forty days ago, then 100 coins three days ago
        bought(server, me, "vip_7", 40);
        bought(server, me, "coins_100", 3);

        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            MeTests.tap(MeTests.openMe(scenario), R.id.payHistory);
            Navigator navigator = PaymentTests.navigator(scenario);
            View page = PaymentTests.shown(navigator, RechargeHistoryFragment.class).requireView();

            // today: none
            DiscoveryTests.runUntil(() -> page.findViewById(ResourceIds.emptyView).getVisibility() == View.VISIBLE);
            assertEquals(List.of(), rows(page));

            tapPeriod(page, R.id.type2);
            DiscoveryTests.runUntil(() -> rows(page).size() == 1);
            assertEquals(List.of("100 coins Coins 0.99"), rows(page));
            assertEquals(View.GONE, page.findViewById(ResourceIds.emptyView).getVisibility());

            tapPeriod(page, R.id.type4);
            DiscoveryTests.runUntil(() -> rows(page).size() == 2);
            assertEquals(Arrays.asList("100 coins Coins 0.99", "1 Week VIP VIP 4.99"), rows(page));
        }
    }

    /** A paid order of the product, its ledger entry dated [daysAgo] days back. */
    private static void bought(StubServer server, Store.User me, String product, int daysAgo) {
        server.payOrder(server.store().makeOrder(me, product, 1).sn);
        me.ledger.get(me.ledger.size() - 1).put("at", System.currentTimeMillis() - daysAgo * 86_400_000L);
    }

    /** Taps a period in the list's header (its first row). */
    private static void tapPeriod(View page, int period) {
        PaymentTests.tapRow(page, ViewIds.recyclerView, 0, period);
    }

    /** The purchase rows below the header, laid out: title, type and amount of each. */
    private static List<String> rows(View page) {
        RecyclerView list = PaymentTests.laidOut(page, ViewIds.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, R.id.title) + " " + text(row, R.id.tvType) + " " + text(row, R.id.money));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
