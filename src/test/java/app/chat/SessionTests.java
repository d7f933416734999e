/*
 * Test helper that opens a chat with a new user created on the stub server and exposes the
 * session's views, the view model's messages and the server store. open registers a user and
 * creates the other user under the store lock. The other user then sends the greeting and any
 * extra texts, the home screen is launched, and the chats are refreshed until this chat appears.
 * Its ChatSessionFragment is pushed and the test waits for the message list view. The other
 * helpers read the top fragment on each call, so they follow whatever the scenario currently
 * shows.
 */
package app.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountTests;
import app.chat.message.handler.MessageListFragment;
import app.im.chat.IMViewModel;
import app.login.LoginManager;
import com.cysatix.live.init.ui.home.MainActivity;
import pb.Conversation;
import stubserver.Store;
import stubserver.StubServer;

/** A chat with another user of the stand-in, opened from the launcher start as the chat list opens it. */
final class SessionTests {
    /**
     * The home activity's scenario. Tests close it at the end.
     */
    final ActivityScenario<Activity> scenario;
    final long me;
    /**
     * The other user, created fresh for each session.
     */
    final Store.User other;
    final long chatId;
    /**
     * The server store shared with AccountTests.server(), used directly by tests to read and
     * change server state.
     */
    final Store store;

    private SessionTests(ActivityScenario<Activity> scenario, long me, Store.User other, long chatId) throws Exception {
        this.scenario = scenario;
        this.me = me;
        this.other = other;
        this.chatId = chatId;
        this.store = AccountTests.server().store();
    }

    /**
     * Returns the same server as AccountTests, so all chat and account tests share its store.
     */
    static StubServer server() throws Exception {
        return AccountTests.server();
    }

    /**
     * Builds a text-only message content.
     */
    static Conversation.ChatMessageContent text(String text) {
        return Conversation.ChatMessageContent.newBuilder()
                .setText(Conversation.ChatCT_Text.newBuilder().setText(text)).build();
    }

    /**
     * A registered man whom Lily greeted: the app starts, the chat shows in the chat list, and its
     * session is pushed on the activity's navigator as the chat-list row (ChatSessionClickLambda) does.
     */
    static SessionTests open(boolean chatNeedsVip) throws Exception {
        return open(chatNeedsVip, 0);
    }

    /** As open, after Lily's greeting and more numbered texts from her. */
    static SessionTests openWith(int more) throws Exception {
        return open(false, more);
    }

    /**
     * chatNeedsVip is written to the store on every open, so each session starts with the lock
     * state asked for. The greeting is sent first, so it is always the oldest message.
     */
    private static SessionTests open(boolean chatNeedsVip, int more) throws Exception {
        StubServer server = server();
        server.store().chatNeedsVip = chatNeedsVip;
        LoginManager manager = AccountTests.registered(true);
        long me = manager.getUid();
        Store.User other;
        synchronized (server.store()) {
            other = server.store().newUser();
            other.nickname = "Lily";
            // Done under the store's lock because server threads may read users while the new one
            // is set up.
            server.store().activate(other, 2);
        }
        server.sendMessage(other.id, me, Conversation.ChatMessageType.CMT_Text, text("Hi, I am Lily"));
        for (int i = 1; i <= more; i++) {
            server.sendMessage(other.id, me, Conversation.ChatMessageType.CMT_Text, text("message " + i));
        }
        // The chat between the two users exists once the greeting is sent, so its id can be read
        // here.
        long chatId = server.store().chatBetween(me, other.id).id;
        ActivityScenario<Activity> scenario = AccountTests.launchHome();
        SessionTests session = new SessionTests(scenario, me, other, chatId);
        IMViewModel viewModel = session.imViewModel();
        // The chat list is refreshed on the main thread, then the test waits until the view model
        // knows this chat.
        scenario.onActivity(activity -> viewModel.refreshChats(false, null));
        AccountTests.idleUntil(() -> viewModel.findChat(chatId) != null);
        Conversation.Chat chat = viewModel.findChat(chatId);
        // The session is pushed on the activity's navigator with the chat taken from the view
        // model.
        scenario.onActivity(activity -> ((MainActivity) activity).getNavigator().push(ChatSessionFragment.newInstance(chat), null));
        AccountTests.runUntil(scenario, ChatSessionFragment.class);
        // The session is only returned once the message list fragment has a view, so rows() and
        // bubbles() can use it.
        AccountTests.idleUntil(() -> session.list() != null && session.list().getView() != null);
        return session;
    }

    IMViewModel imViewModel() {
        IMViewModel[] vm = new IMViewModel[1];
        // A ViewModelProvider on the same activity returns the activity-scoped instance, so the
        // test reads the same view model the screens use.
        scenario.onActivity(activity -> vm[0] = new ViewModelProvider((MainActivity) activity).get(IMViewModel.class));
        return vm[0];
    }

    ChatSessionFragment session() {
        // The cast fails if another fragment is on top, for example the user detail or the
        // gallery.
        return (ChatSessionFragment) AccountTests.top(scenario);
    }

    MessageListFragment list() {
        Fragment top = AccountTests.top(scenario);
        if (!(top instanceof ChatSessionFragment)) {
            return null;
        }
        // Looks up the list by its tag among the session's child fragments.
        return (MessageListFragment) top.getChildFragmentManager().findFragmentByTag("messageList");
    }

    <V extends View> V view(int id) {
        // Searches the session fragment's view, not the whole activity.
        return session().requireView().findViewById(id);
    }

    /** The texts of the message list's rows, top to bottom. */
    List<String> rows() {
        List<String> texts = new ArrayList<>();
        RecyclerView recycler = list().requireView().findViewById(app.R.id.recyclerView);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            collect(recycler.getChildAt(i), texts);
        }
        return texts;
    }

    /**
     * Skips any view that is not VISIBLE, together with its whole subtree, and adds only non-empty
     * texts. A row with several labels adds one entry per label, in depth-first order.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The chat's messages as the stand-in stores them. */
    List<Conversation.ChatMessage> stored() {
        synchronized (store) {
            // Copied under the store's lock so the caller can iterate while server threads append.
            return new ArrayList<>(store.chatBetween(me, other.id).messages);
        }
    }

    Conversation.ChatMessage lastStored() {
        List<Conversation.ChatMessage> all = stored();
        // Throws on an empty chat. open always sends the greeting first, so the list is never
        // empty after open.
        return all.get(all.size() - 1);
    }

    /** Runs the main looper, its clock going on as on a device (delayed work runs), until done holds. */
    /** How many message lists of this chat the app has asked the stand-in for. */
    int listRequests() {
        synchronized (store.messageListRequests) {
            // Each request entry holds the chat id first. Only this chat's requests are counted.
            return (int) store.messageListRequests.stream().filter(r -> r[0] == chatId).count();
        }
    }

    void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The 10-second deadline is wall-clock time, separate from the looper's own clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass moves the looper clock 50 ms ahead so delayed tasks run. The 20 ms sleep
            // gives background threads, such as server calls, time to finish.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** How many messages the session's list holds. */
    int shown() {
        // A value that is not yet set counts as 0 messages.
        List<Conversation.ChatMessage> list = imViewModel().chatMessagesLiveData(chatId).getValue();
        return list == null ? 0 : list.size();
    }

    /** The message bubbles of the list's rows, top to bottom. */
    List<View> bubbles() {
        List<View> found = new ArrayList<>();
        // Only attached RecyclerView children are scanned, so bubbles off screen are not included.
        RecyclerView recycler = list().requireView().findViewById(app.R.id.recyclerView);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View bubble = recycler.getChildAt(i).findViewById(app.R.id.messageBubble);
            if (bubble != null) {
                found.add(bubble);
            }
        }
        return found;
    }

    boolean rowsContain(String text) {
        // Needs an exact match of a whole visible text, not a substring.
        return rows().contains(text);
    }
}
