package app.history.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;
import com.cysatix.live.init.me.RechargeHistoryFragment;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.login.LoginManager;
import stubserver.Store;

/** The Me tab's recharge history: the stand-in's purchases of the chosen period (account/purchase_log). */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RechargeHistoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void theHistoryListsTodaysPurchasesThenThoseOfTheWeek() throws Exception {
        LoginManager manager = AccountTests.registered(true);
        Store store = AccountTests.server().store();
        Store.User me = store.users.get(manager.getUid());
        store.ledger(me, "vip", "Month VIP", "9.99");
        me.ledger.get(me.ledger.size() - 1).put("at", System.currentTimeMillis() - 3 * 86_400_000L);
        store.ledger(me, "coin", "100 coins", "0.99");
        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            MeTests.tap(MeTests.openMe(scenario), R.id.payHistory);
            AccountTests.idleUntil(() -> AccountTests.top(scenario) instanceof RechargeHistoryFragment && AccountTests.top(scenario).getView() != null);
            RecyclerView list = AccountTests.top(scenario).requireView().findViewById(R.id.recyclerView);
            AccountTests.idleUntil(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("100 coins", text(list, 1, R.id.title));
            assertEquals("Coins", text(list, 1, R.id.tvType));

            MeTests.layout(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type2).performClick();
            AccountTests.idleUntil(() -> list.getAdapter().getItemCount() == 3);
            assertEquals("Month VIP", text(list, 2, R.id.title));
            assertEquals("VIP", text(list, 2, R.id.tvType));
        }
    }

    private static String text(RecyclerView list, int position, int id) {
        View row = MeTests.layout(list).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
