/*
 * Lets an incoming call from Lily ring unanswered by moving the main looper's clock forward. The
 * stub store must then record Timeout for that call, and the incoming dialog must go away.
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

/** An incoming call that nobody answers within 60 s sends Timeout and closes. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NoAnswerCallTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void noAnswerIn60sSendsTimeout() throws Exception {
        CallTests t = CallTests.registered().launch();
        Conversation.ChatMessage call = t.incoming();
        // Moves time on by 61 s, one more than the 60 s limit, so the app's timeout has fired.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        // The status is read from the server's store, so this shows that the app sent Timeout.
        CallTests.waitFor(() -> t.status(call) == ChatCallStatus.CallStatus_Timeout);
        CallTests.waitFor(() -> t.shown(CallReceiveDialog.class) == null);
        t.scenario.close();
    }
}
