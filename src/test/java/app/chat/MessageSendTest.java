/*
 * Robolectric tests of the chat session's live flow against the stub server: a typed text is sent
 * and stored, incoming messages appear below it, the other user's typing indicator appears and
 * clears, and a cancelled call shows its status row. Each test opens a fresh session through
 * SessionTests and waits on the server store, the visible rows or the looper clock.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.R;
import pb.Conversation;

/** Sending from the chat session: text, and what the other side sends shows below. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "h1000dp")
public class MessageSendTest {
    /**
     * Starts the shared server once for the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        SessionTests.server();
    }

    @Test
    public void aTypedTextIsStoredAndShownAndTheReplyShowsBelow() throws Exception {
        SessionTests s = SessionTests.open(false);
        s.waitFor(() -> s.rowsContain("Hi, I am Lily"));

        EditText input = s.view(R.id.editMessage);
        input.setText("Hello Lily");
        s.view(R.id.sendMessage).performClick();
        // Waits on the server's last stored message instead of the screen, so the checks on type
        // and sender below read the server's record.
        s.waitFor(() -> s.lastStored().getContent().getText().getText().equals("Hello Lily"));
        Conversation.ChatMessage sent = s.lastStored();
        assertEquals(Conversation.ChatMessageType.CMT_Text, sent.getType());
        assertEquals(s.me, sent.getSenderId());
        s.waitFor(() -> s.rowsContain("Hello Lily"));
        // The input box is cleared after a successful send.
        assertEquals("", input.getText().toString());

        SessionTests.server().sendMessage(s.other.id, s.me, Conversation.ChatMessageType.CMT_Text, SessionTests.text("Nice to meet you"));
        s.waitFor(() -> s.rowsContain("Nice to meet you"));
        java.util.List<String> rows = s.rows();
        // rows() lists visible texts top to bottom, so a smaller index means higher on screen. The
        // row list is the failure message.
        assertTrue(rows.toString(), rows.indexOf("Hello Lily") < rows.indexOf("Nice to meet you"));
        s.scenario.close();
    }

    @Test
    public void theOtherSidesTypingShowsAndClearsAFewSecondsLater() throws Exception {
        SessionTests s = SessionTests.open(false);
        s.waitFor(() -> s.rowsContain("Hi, I am Lily"));
        TextView typing = s.view(R.id.userStatus);
        // isShown is false while the status label or any parent is not visible.
        assertFalse(typing.isShown());

        SessionTests.server().reportTyping(s.other.id, s.me);
        s.waitFor(typing::isShown);
        assertEquals("Typing…", typing.getText().toString());
        // Moves the looper clock 7 seconds ahead without waiting in real time, which runs the
        // delayed task that hides the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(typing.isShown());
        s.scenario.close();
    }

    @Test
    public void aCallTheOtherSideCancelsShowsItsStatusText() throws Exception {
        SessionTests s = SessionTests.open(false);
        s.waitFor(() -> s.rowsContain("Hi, I am Lily"));
        Conversation.ChatMessage call = SessionTests.server().startCall(s.other.id, s.me);
        SessionTests.server().sendCallStatus(s.other.id, call.getMessageId(), Conversation.ChatCallStatus.CallStatus_Cancel);
        // list() is null whenever the session is not the top fragment. Checking it first keeps
        // rowsContain from failing on a null list while the call status is being shown.
        s.waitFor(() -> s.list() != null && s.rowsContain("Cancelled"));
        s.scenario.close();
    }
}
