/*
 * Robolectric tests that drive an open chat session against the stub server through SessionTests.
 * Each test opens a fresh session, acts on its views or calls the app's handlers directly, then
 * waits for the result. It checks both the server's stored messages and the rows or view model
 * list on screen. The static server is started once per class, and tests that switch on the chat's
 * VIP lock turn it off again in a finally block.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

import app.R;
import app.chat.message.handler.MessageListFragment;
import app.chat.message.handler.MessageMenuClickListener;
import pb.Conversation;

/** Acting in the session: recalling an own message, older messages on each pull, a question's answer, a locked chat. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessageActionsTest {
    /**
     * Starting the shared server before any test means the first test's timing does not include
     * server startup.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        SessionTests.server();
    }

    /**
     * Scans only the RecyclerView's attached children, so a message scrolled out of view is not
     * found. Returns the first bubble whose messageText label equals the text exactly, or null.
     */
    private static View bubbleOf(SessionTests s, String text) {
        RecyclerView recycler = s.list().requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View bubble = recycler.getChildAt(i).findViewById(R.id.messageBubble);
            TextView label = bubble == null ? null : bubble.findViewById(R.id.messageText);
            if (label != null && text.contentEquals(label.getText())) {
                return bubble;
            }
        }
        return null;
    }

    @Test
    public void anOwnMessageIsRecalledFromItsLongPressMenu() throws Exception {
        SessionTests s = SessionTests.open(false);
        EditText input = s.view(R.id.editMessage);
        input.setText("Oops, wrong chat");
        s.view(R.id.sendMessage).performClick();
        // The bubble only exists once the send has gone through the list, so the test waits for it
        // before reading the stored copy.
        s.waitFor(() -> bubbleOf(s, "Oops, wrong chat") != null);
        Conversation.ChatMessage sent = s.lastStored();

        // Lily's greeting has no recall: a text of the other side only offers copy.
        View own = bubbleOf(s, "Oops, wrong chat");
        // The long press must be consumed by the bubble's handler, shown by performLongClick
        // returning true.
        assertTrue(own.performLongClick());

        // The menu's recall item, as the popup hands it to MessageMenuClickListener.
        MessageListFragment list = s.list();
        // A separate PopupMenu is inflated from the same menu resource, so the recall item can be
        // handed to the listener without reaching into the shown popup.
        PopupMenu menu = new PopupMenu(own.getContext(), own);
        menu.inflate(R.menu.menu_message_revoke_copy);
        // The listener is given the view model's copy of the message, found by id, rather than the
        // server's copy.
        Conversation.ChatMessage shown = null;
        for (Conversation.ChatMessage m : s.imViewModel().chatMessagesLiveData(s.chatId).getValue()) {
            if (m.getMessageId() == sent.getMessageId()) {
                shown = m;
            }
        }
        // onMenuItemClick returns true when the recall item is handled.
        assertTrue(new MessageMenuClickListener(list, own, shown).onMenuItemClick(menu.getMenu().findItem(R.id.mlp_recall)));

        // The recall is confirmed first on the server (isRevoke on the stored message), then in
        // the list, where the recalled-by-you text replaces the original text.
        s.waitFor(() -> s.lastStored().getIsRevoke());
        s.waitFor(() -> s.rowsContain(own.getContext().getString(R.string.message_recalled_by_current_user)));
        assertFalse(s.rowsContain("Oops, wrong chat"));
        s.scenario.close();
    }

    @Test
    public void olderMessagesLoadOnEachPull() throws Exception {
        // Opens the chat with 45 messages: the greeting plus 44 numbered texts. The first page
        // shows 20 of them.
        SessionTests s = SessionTests.openWith(44);
        s.waitFor(() -> s.shown() == 20);
        SmartRefreshLayout refresh = s.list().requireView().findViewById(R.id.smartRefresh);
        // Each pull at the top loads the page before, and the layout goes back to idle for the next.
        for (int loaded : new int[] {40, 45}) {
            // autoRefresh is started on the main thread through onActivity, as the layout expects.
            s.scenario.onActivity(activity -> refresh.autoRefresh());
            // With 45 messages the pages go 20, then 40, then the last 5 for 45. Waiting for the
            // None state ensures the next autoRefresh is not ignored while the previous one is
            // still running.
            s.waitFor(() -> s.shown() == loaded && refresh.getState() == RefreshState.None);
        }
        // After every page is loaded, index 0 is the oldest message, which is the greeting.
        assertEquals("Hi, I am Lily", s.imViewModel().chatMessagesLiveData(s.chatId).getValue().get(0).getContent().getText().getText());
        s.scenario.close();
    }

    @Test
    public void aQuestionIsAnsweredFromTheQuestionPanel() throws Exception {
        SessionTests s = SessionTests.open(false);
        // The question arrives from the other user with exactly two options.
        SessionTests.server().sendMessage(s.other.id, s.me, Conversation.ChatMessageType.CMT_Question,
                Conversation.ChatMessageContent.newBuilder().setQuestion(Conversation.ChatCT_Question.newBuilder()
                        .setText("Do you like music?").addOptions("Yes").addOptions("No")).build());
        s.waitFor(() -> s.view(R.id.questionPanel).getVisibility() == View.VISIBLE
                && "Yes".contentEquals(((TextView) s.view(R.id.choice1)).getText()));
        // Only two options were sent, so the third choice button stays hidden.
        assertEquals(View.GONE, s.view(R.id.choice3).getVisibility());
        // Taken before the click, so later message list requests can be counted against it.
        int loads = s.listRequests();
        s.view(R.id.choice1).performClick();
        s.waitFor(() -> s.lastStored().getType() == Conversation.ChatMessageType.CMT_Answer);
        // The send's own check for newer messages pages twice; the answered step loads the latest messages again.
        s.waitFor(() -> s.listRequests() > loads + 2);
        assertEquals("Yes", s.lastStored().getContent().getAnswer().getAnswer());
        assertEquals("Do you like music?", s.lastStored().getContent().getAnswer().getText());
        s.scenario.close();
    }

    @Test
    public void aLockedChatRefusesInput() throws Exception {
        // true sets the server's chatNeedsVip flag before the chat is loaded, so the session opens
        // locked.
        SessionTests s = SessionTests.open(true);
        try {
            s.waitFor(() -> s.view(R.id.freeChatMask).getVisibility() == View.VISIBLE);
            EditText input = s.view(R.id.editMessage);
            assertFalse(s.view(R.id.sendMessage).isEnabled());
            int before = s.stored().size();
            input.setText("Let me in");
            input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
            // Runs the looper for about a second of wall time to give a send the chance to happen.
            // The stored count must stay unchanged.
            AccountTestsIdle.idle();
            assertEquals(before, s.stored().size());
        } finally {
            // The flag lives on the shared server store, so it is cleared even if an assertion
            // fails, or later tests would start with a locked chat.
            SessionTests.server().store().chatNeedsVip = false;
        }
        s.scenario.close();
    }
}
