/*
 * Builds the scene with CallTests: this user has VIP and 1000 coins, and Lily has 500 and places
 * the call.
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

/** Answering with VIP and enough coins enters the room; once the caller is in, a minute is charged to the caller. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AnswerCallTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void answeringEntersTheRoomAndAMinuteIsCharged() throws Exception {
        CallTests t = CallTests.registered().with(true, 1000).launch();
        // The store field is changed under the store's lock, the same lock CallTests holds around
        // its own edits.
        synchronized (t.store) {
            t.other.coins = 500;
        }
        Conversation.ChatMessage call = t.incoming();
        // Answering waits until the shared room engine exists, since the later checks call methods
        // on it.
        CallTests.waitFor(() -> TRTCCloud.peekSharedInstance() != null);
        t.click(t.shown(CallReceiveDialog.class), R.id.answer);
        CallTests.waitFor(() -> t.status(call) == ChatCallStatus.CallStatus_Received && TRTCCloud.peekSharedInstance().isInRoom());
        // Plays Lily joining the room; the charge check below waits on this.
        TRTCCloud.peekSharedInstance().remoteUserEnterRoom(String.valueOf(t.other.id));
        // With Lily at 500, the expected balance is 500 minus the store's per-minute price, for
        // example 450 for a price of 50.
        CallTests.waitFor(() -> t.store.users.get(t.other.id).coins == 500 - t.store.callCoinsPerMinute);
        // The answering user's 1000 coins stay as set.
        assertEquals(1000, t.store.users.get(t.me).coins);
        t.scenario.close();
    }
}
