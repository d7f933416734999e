/*
 * Calls Lily from her detail screen through CallTests.outgoing, checks that the send dialog names
 * her, then has the stub server report the call as Received. The app must then join the room whose
 * id is in the call message. Once Lily is played entering, the status text must start with the 00:
 * timer.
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

/** A call from a user's detail screen shows the send screen; when the other side answers, both are in the room and the timer runs. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OutgoingCallTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void theOtherSideAnswersAndBothAreInTheRoom() throws Exception {
        CallTests t = CallTests.registered().with(true, 1000).launch();
        Conversation.ChatMessage call = t.outgoing();
        assertEquals("Lily", t.text(t.shown(CallSendDialog.class), R.id.nickname));
        // Plays Lily's answer: the server pushes Received for this call as if she sent it.
        t.server.sendCallStatus(t.other.id, call.getMessageId(), ChatCallStatus.CallStatus_Received);
        CallTests.waitFor(() -> TRTCCloud.peekSharedInstance() != null && TRTCCloud.peekSharedInstance().isInRoom());
        assertEquals(call.getContent().getCall().getRoomId(), TRTCCloud.peekSharedInstance().getRoomParams().roomId);
        TRTCCloud.peekSharedInstance().remoteUserEnterRoom(String.valueOf(t.other.id));
        CallTests.waitFor(() -> t.text(t.shown(CallSendDialog.class), R.id.status).startsWith("00:"));
        t.scenario.close();
    }
}
