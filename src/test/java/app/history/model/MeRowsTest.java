package app.history.model;

import android.app.Activity;

import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.coins.RechargeCoinsFragment;
import app.home.ui.HomeFragment;
import app.navigation.NavigationActivity;
import app.vip.charge.ChargeVipFragment;

/** The Me tab's coins, VIP and customer-service rows open their screens. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeRowsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void theCoinsVipAndCustomerServiceRowsOpenTheirScreens() throws Exception {
        AccountTests.registered(true);
        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            NewMeFragment me = MeTests.openMe(scenario);
            MeTests.tap(me, R.id.rlCoins);
            MeTests.runUntil(() -> AccountTests.top(scenario) instanceof RechargeCoinsFragment);
            back(scenario);
            MeTests.tap(me, R.id.activeVip);
            MeTests.runUntil(() -> AccountTests.top(scenario) instanceof ChargeVipFragment);
            back(scenario);
            MeTests.tap(me, R.id.customService);
            MeTests.runUntil(() -> AccountTests.top(scenario) instanceof ChatFragment);
        }
    }

    private static void back(ActivityScenario<Activity> scenario) throws Exception {
        scenario.onActivity(activity -> ((NavigationActivity) activity).getNavigator().popBackStack());
        MeTests.runUntil(() -> AccountTests.top(scenario) instanceof HomeFragment);
    }
}
