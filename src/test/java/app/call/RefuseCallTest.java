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

/** Refusing an incoming call sends Refuse to the caller and closes the screen. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RefuseCallTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void refusingSendsRefuse() throws Exception {
        CallTests t = CallTests.registered().launch();
        Conversation.ChatMessage call = t.incoming();
        CallTests.waitFor(() -> t.shown(CallReceiveDialog.class).requireView().findViewById(R.id.hangUp).hasOnClickListeners());
        t.click(t.shown(CallReceiveDialog.class), R.id.hangUp);
        CallTests.waitFor(() -> t.status(call) == ChatCallStatus.CallStatus_Refuse);
        CallTests.waitFor(() -> t.shown(CallReceiveDialog.class) == null);
        t.scenario.close();
    }
}
