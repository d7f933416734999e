/*
 * Robolectric tests of actions inside a chat session: recall refused after 120 seconds, a refused
 * answer, reporting, adding a friend, opening the other user's detail, the message cache kept on
 * leaving, the VIP lock and the image gallery. Each test opens a session through SessionTests. It
 * changes server state directly under the store's lock where needed, acts on views or handlers,
 * and waits for the server, navigator or fragment tree to reflect it. The find helpers search the
 * activity's fragments, including nested ones, on the main thread.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.R;
import app.chat.message.handler.MessageMenuClickListener;
import pb.Conversation;
import stubserver.Store;

/** In the session: the recall window, a failed answer, reporting the user, leaving. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "h1000dp")
public class SessionActionsTest {
    /**
     * Starts the shared server once for the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        SessionTests.server();
    }

    @Test
    public void anOwnMessageOlderThan120SecondsIsNotRecalled() throws Exception {
        SessionTests s = SessionTests.open(false);
        android.widget.EditText input = s.view(R.id.editMessage);
        input.setText("Said long ago");
        s.view(R.id.sendMessage).performClick();
        s.waitFor(() -> s.lastStored().getContent().getText().getText().equals("Said long ago"));
        Conversation.ChatMessage old = s.lastStored();
        // The store is locked while the stored message is replaced, because server threads read
        // and append to the same list.
        synchronized (s.store) {
            List<Conversation.ChatMessage> messages = s.store.chatBetween(s.me, s.other.id).messages;
            // Moves the last stored message's send time 121 seconds back, one second past the
            // 120-second recall window.
            messages.set(messages.size() - 1, old.toBuilder().setSendTime(old.getSendTime() - 121).build());
        }
        s.waitFor(() -> s.rowsContain("Said long ago"));
        Conversation.ChatMessage shown = null;
        for (Conversation.ChatMessage m : s.imViewModel().chatMessagesLiveData(s.chatId).getValue()) {
            if (m.getMessageId() == old.getMessageId()) {
                // The view model's copy still has the old send time, so it is back-dated the same
                // way before being handed to the listener.
                shown = m.toBuilder().setSendTime(old.getSendTime() - 121).build();
            }
        }
        assertNotNull(shown);
        // Past the window the server refuses the recall, and the message stays.
        View anchor = s.bubbles().get(0);
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.inflate(R.menu.menu_message_revoke_copy);
        // The listener's return value is ignored here. The outcome is judged only by the server
        // store and the rows.
        new MessageMenuClickListener(s.list(), anchor, shown).onMenuItemClick(menu.getMenu().findItem(R.id.mlp_recall));
        // Two idle passes with a sleep between give the recall request time to reach the server
        // and fail before anything is checked.
        AccountTestsIdle.idle();
        Thread.sleep(500);
        AccountTestsIdle.idle();
        // No stored message may be marked as recalled.
        for (Conversation.ChatMessage m : s.stored()) {
            assertFalse(m.getIsRevoke());
        }
        assertTrue(s.rowsContain("Said long ago"));
        s.scenario.close();
    }

    @Test
    public void aFailedAnswerPutsTheQuestionBack() throws Exception {
        SessionTests s = SessionTests.open(false);
        SessionTests.server().sendMessage(s.other.id, s.me, Conversation.ChatMessageType.CMT_Question,
                Conversation.ChatMessageContent.newBuilder().setQuestion(Conversation.ChatCT_Question.newBuilder()
                        .setText("Tea or coffee?").addOptions("Tea").addOptions("Coffee")).build());
        s.waitFor(() -> s.view(R.id.questionPanel).getVisibility() == View.VISIBLE
                && "Tea".contentEquals(((TextView) s.view(R.id.choice1)).getText()));
        // Counted before the click so the test can show that no answer message was stored.
        int before = s.stored().size();
        // The server turns the answer down (the chat became VIP only meanwhile).
        s.store.chatNeedsVip = true;
        try {
            s.view(R.id.choice1).performClick();
            // The latest toast's text is the server's refusal message. String.valueOf makes a
            // missing toast compare as "null" instead of throwing.
            s.waitFor(() -> "VIP only".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            s.waitFor(() -> s.view(R.id.questionPanel).getVisibility() == View.VISIBLE);
            // The same question's first option is shown again, so the panel was restored rather
            // than cleared.
            assertEquals("Tea", ((TextView) s.view(R.id.choice1)).getText().toString());
            assertEquals(before, s.stored().size());
        } finally {
            s.store.chatNeedsVip = false;
        }
        s.scenario.close();
    }

    @Test
    public void theUserIsReportedFromTheReportBar() throws Exception {
        SessionTests s = SessionTests.open(false);
        s.waitFor(() -> s.view(R.id.bar).getVisibility() == View.VISIBLE);
        // Taken before the click so the new report can be told apart from any that earlier tests
        // left in the shared store.
        int before = s.store.reports.size();
        s.view(R.id.barReport).performClick();
        ReportUserDialog[] dialog = new ReportUserDialog[1];
        // The one-element array lets the lambda return the found dialog. The wait lasts until its
        // view exists, so requireView cannot throw.
        s.waitFor(() -> (dialog[0] = find(s, ReportUserDialog.class)) != null && dialog[0].getView() != null);
        dialog[0].requireView().findViewById(R.id.submit).performClick();
        s.waitFor(() -> s.store.reports.size() > before);
        // The newest report is the last entry. chat_id is read through Number because the stored
        // map value may be any numeric type.
        Map<String, Object> report = s.store.reports.get(s.store.reports.size() - 1);
        assertEquals(s.chatId, ((Number) report.get("chat_id")).longValue());
        // The submit button is pressed without choosing anything, so this checks the reason the
        // dialog sends in that case.
        assertEquals("Cheat", report.get("reason"));
        s.scenario.close();
    }

    @Test
    public void addFriendFromTheSessionAddsTheUserAtItsCoinCost() throws Exception {
        SessionTests s = SessionTests.open(false);
        Store.User me = s.store.users.get(s.me);
        synchronized (s.store) {
            // Sets the balance to exactly the friend cost, so after a successful add the balance
            // must be 0.
            me.coins = s.store.addFriendCoins;
        }
        s.view(R.id.addFriend).performClick();
        s.waitFor(() -> me.friends.contains(s.other.id));
        assertEquals(0, me.coins);
        s.scenario.close();
    }

    @Test
    public void theOtherUsersAvatarOpensTheirDetail() throws Exception {
        SessionTests s = SessionTests.open(false);
        s.waitFor(() -> s.rowsContain("Hi, I am Lily"));
        androidx.recyclerview.widget.RecyclerView recycler = s.list().requireView().findViewById(R.id.recyclerView);
        View avatar = null;
        // The loop stops at the first row that has an avatar.
        for (int i = 0; i < recycler.getChildCount() && avatar == null; i++) {
            avatar = recycler.getChildAt(i).findViewById(R.id.messageAvatar);
        }
        assertNotNull(avatar);
        avatar.performClick();
        // The detail screen must become the top fragment.
        s.waitFor(() -> app.account.AccountTests.top(s.scenario) instanceof app.user.detail.UserDetailFragment);
        s.scenario.close();
    }

    @Test
    public void leavingKeepsTheLatest50MessagesCached() throws Exception {
        SessionTests s = SessionTests.open(false);
        s.waitFor(() -> s.rowsContain("Hi, I am Lily"));
        for (int i = 1; i <= 60; i++) {
            SessionTests.server().sendMessage(s.other.id, s.me, Conversation.ChatMessageType.CMT_Text, SessionTests.text("message " + i));
        }
        // 1 greeting plus 60 texts makes 61 cached messages while the session is open.
        s.waitFor(() -> s.imViewModel().getMessageCache().getMessageList(s.chatId).size() == 61);
        s.scenario.onActivity(activity -> activity.onBackPressed());
        // Leaving the session trims the cache to 50, dropping the 11 oldest, so the newest message
        // is still the last entry.
        s.waitFor(() -> s.imViewModel().getMessageCache().getMessageList(s.chatId).size() == 50);
        List<Conversation.ChatMessage> kept = s.imViewModel().getMessageCache().getMessageList(s.chatId);
        assertEquals("message 60", kept.get(kept.size() - 1).getContent().getText().getText());
        s.scenario.close();
    }

    @Test
    public void aLockedChatAsksToPayAndOpensOnceTheUserIsVip() throws Exception {
        SessionTests s = SessionTests.open(true);
        try {
            s.waitFor(() -> s.view(R.id.freeChatMask).getVisibility() == View.VISIBLE);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            // The navigator is taken once and reused to check and pop the VIP dialog.
            app.navigation.Navigator navigator = ((com.cysatix.live.init.ui.home.MainActivity) activityOf(s)).getNavigator();
            // The unlock step is the payment flow: the VIP offer opens; closing it leaves the chat locked.
            s.view(R.id.freeChatMask).performClick();
            s.waitFor(() -> navigator.hasFragment(app.vip.charge.ChargeVipDialog.class));
            // The dialog is popped on the main thread through onActivity.
            s.scenario.onActivity(activity -> navigator.popBackStack());
            s.waitFor(() -> !navigator.hasFragment(app.vip.charge.ChargeVipDialog.class));
            assertEquals(View.VISIBLE, s.view(R.id.freeChatMask).getVisibility());
            assertFalse(s.view(R.id.sendMessage).isEnabled());

            // Once the user is VIP (paid elsewhere), the chat's lock lifts and input works.
            synchronized (s.store) {
                // 86_400_000 ms is one day, so the user is VIP for the rest of the test.
                s.store.users.get(s.me).vipUntil = System.currentTimeMillis() + 86_400_000L;
            }
            // Reloading the chats is what brings the new lock state to the session. No other step
            // removes the mask.
            s.scenario.onActivity(activity -> s.imViewModel().refreshChats(false, null));
            s.waitFor(() -> s.view(R.id.freeChatMask).getVisibility() == View.GONE && s.view(R.id.sendMessage).isEnabled());
            android.widget.EditText input = s.view(R.id.editMessage);
            input.setText("Now I may write");
            s.view(R.id.sendMessage).performClick();
            s.waitFor(() -> s.lastStored().getContent().getText().getText().equals("Now I may write"));
        } finally {
            // Cleared in finally so a failed assertion does not leave the shared store locking
            // later chats.
            s.store.chatNeedsVip = false;
        }
        s.scenario.close();
    }

    @Test
    public void anImageOpensTheChatsPicturesInTheGallery() throws Exception {
        SessionTests s = SessionTests.open(false);
        // Uses the server's own host and files path, so the image URL points at the stub server.
        String url = "https://" + SessionTests.server().apiHosts() + "/files/nothing.png";
        SessionTests.server().sendMessage(s.other.id, s.me, Conversation.ChatMessageType.CMT_Image,
                Conversation.ChatMessageContent.newBuilder().setImage(Conversation.ChatCT_Image.newBuilder()
                        .setUrl(url).setWidth(40).setHeight(30)).build());
        View[] image = new View[1];
        // Waits until a row with an image view is attached. If several match, the last one is
        // kept.
        s.waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView recycler = s.list().requireView().findViewById(R.id.recyclerView);
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View found = recycler.getChildAt(i).findViewById(R.id.messageImage);
                if (found != null) {
                    image[0] = found;
                }
            }
            return image[0] != null;
        });
        image[0].performClick();
        app.ui.gallery2.GalleryFragment[] gallery = new app.ui.gallery2.GalleryFragment[1];
        s.waitFor(() -> (gallery[0] = find(s, app.ui.gallery2.GalleryFragment.class)) != null);
        // The chat holds a single image, so the gallery gets a list of exactly that URL.
        assertEquals(java.util.Collections.singletonList(url), gallery[0].requireArguments().getStringArrayList("urls"));
        s.scenario.close();
    }

    /**
     * Runs the search on the main thread through onActivity, using an array to carry the result
     * out of the lambda. Returns null if no fragment matches.
     */
    private static <F extends Fragment> F find(SessionTests s, Class<F> type) {
        Object[] found = new Object[1];
        s.scenario.onActivity(activity -> found[0] = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type));
        return type.cast(found[0]);
    }

    /**
     * Carries the activity out of the onActivity callback through a one-element array.
     */
    private static Activity activityOf(SessionTests s) {
        Activity[] found = new Activity[1];
        s.scenario.onActivity(activity -> found[0] = activity);
        return found[0];
    }

    /**
     * Searches depth-first, checking each fragment before its children, and returns the first
     * instance of the type in that order.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
