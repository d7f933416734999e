/*
 * Places a call to Lily, has the stub server report her side as Received and plays her entering
 * the room. After the timer text starts, tapping cancel must set the stored status to Cancel,
 * close the send dialog and leave peekSharedInstance returning null.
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

/** Hanging up a connected call sends Cancel to the other side and leaves the room. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HangUpCallTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void hangingUpEndsTheCallOnBothSides() throws Exception {
        CallTests t = CallTests.registered().with(true, 1000).launch();
        Conversation.ChatMessage call = t.outgoing();
        t.server.sendCallStatus(t.other.id, call.getMessageId(), ChatCallStatus.CallStatus_Received);
        CallTests.waitFor(() -> TRTCCloud.peekSharedInstance() != null && TRTCCloud.peekSharedInstance().isInRoom());
        TRTCCloud.peekSharedInstance().remoteUserEnterRoom(String.valueOf(t.other.id));
        // A status beginning with 00: means the call timer is running, so the call counts as
        // connected before the hang-up.
        CallTests.waitFor(() -> t.text(t.shown(CallSendDialog.class), R.id.status).startsWith("00:"));
        t.click(t.shown(CallSendDialog.class), R.id.cancel);
        CallTests.waitFor(() -> t.status(call) == ChatCallStatus.CallStatus_Cancel);
        CallTests.waitFor(() -> t.shown(CallSendDialog.class) == null);
        // The shared instance is gone entirely, not only out of the room.
        assertTrue(TRTCCloud.peekSharedInstance() == null);
        t.scenario.close();
    }
}
