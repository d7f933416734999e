/*
 * Uses the same scene as the answering test but with 0 coins. After answer is tapped, the top-up
 * dialog must show, the stored call status must stay Normal and the room engine must not be in a
 * room.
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

/** Answering with VIP but fewer coins than a minute costs opens the coin top-up instead of the room. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AnswerWithoutCoinsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void answeringWithoutCoinsOpensTheTopUp() throws Exception {
        CallTests t = CallTests.registered().with(true, 0).launch();
        Conversation.ChatMessage call = t.incoming();
        // Waiting for the engine first keeps the later isInRoom call from running on null.
        CallTests.waitFor(() -> TRTCCloud.peekSharedInstance() != null);
        t.click(t.shown(CallReceiveDialog.class), R.id.answer);
        CallTests.waitFor(() -> t.shown(app.coins.ChargeCoinsDialog.class) != null);
        // Status Normal shows that no answer was recorded for the call.
        assertEquals(ChatCallStatus.CallStatus_Normal, t.status(call));
        assertTrue(!TRTCCloud.peekSharedInstance().isInRoom());
        t.scenario.close();
    }
}
