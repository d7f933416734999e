package app.chat;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.R;
import app.account.AccountTests;
import app.navigation.Navigator;
import app.payment.PaymentTests;
import app.vip.charge.ChargeVipDialog;

/** Unlock free chat: a tap on a locked chat's mask buys VIP by Google Play, and the chat opens for input. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UnlockFreeChatTest {
    /** Before the app starts: its TLS client trusts the stand-in's certificate from the settings made here. */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void aLockedChatUnlocksOnceTheUserBuysVip() throws Exception {
        PaymentTests.newDevice();
        SessionTests s = SessionTests.open(true);
        try {
            s.waitFor(() -> s.view(R.id.freeChatMask).getVisibility() == View.VISIBLE);
            s.view(R.id.freeChatMask).performClick();
            Navigator navigator = PaymentTests.navigator(s.scenario);
            ChargeVipDialog dialog = PaymentTests.shown(navigator, ChargeVipDialog.class);
            PaymentTests.tapRow(dialog.requireView(), R.id.paymentRecyclerView, 0, R.id.pay);
            String sku = PaymentTests.openFlow();
            PaymentTests.flowOpen(sku).completePurchase(sku);
            s.waitFor(() -> s.view(R.id.freeChatMask).getVisibility() == View.GONE);
            assertTrue(s.store.users.get(s.me).isVip());
            assertTrue(s.view(R.id.sendMessage).isEnabled() || s.view(R.id.editMessage).isEnabled());
        } finally {
            AccountTests.server().store().chatNeedsVip = false;
        }
        s.scenario.close();
    }
}
