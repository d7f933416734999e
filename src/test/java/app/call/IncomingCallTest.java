/*
 * Registers without setting VIP or coins, launches the app and lets Lily call. The incoming
 * dialog's nickname field must read Lily, the name CallTests gives her in the stub store.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.tencent.trtc.TRTCCloud;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.R;
import app.account.AccountTests;
import pb.Conversation;
import pb.Conversation.ChatCallStatus;

/** A call from another user opens the incoming call screen with the caller's name. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IncomingCallTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void theIncomingScreenShowsTheCaller() throws Exception {
        CallTests t = CallTests.registered().launch();
        // The returned call message is not needed here; incoming already waits for the dialog to
        // show.
        t.incoming();
        assertEquals("Lily", t.text(t.shown(CallReceiveDialog.class), R.id.nickname));
        t.scenario.close();
    }
}
