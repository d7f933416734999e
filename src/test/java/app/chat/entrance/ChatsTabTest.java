/*
 * Tests the Chats tab and supplies helpers that ChatsTabPagesTest and this class share. peer and
 * sendText seed the test server, and openChatsTab launches the home screen and switches to the
 * Chats tab. page, row and texts find a pager page, a list row by its text, and the shown text
 * under a view. runUntil advances the app until a condition holds and fails with a screen dump if
 * it still doesn't. Every lookup of views or fragments runs inside scenario.onActivity and copies
 * its result out through a one-element array, because the lambda can't assign the caller's locals.
 */
package app.chat.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;
import com.cysatix.live.RunApp;
import com.cysatix.live.init.ui.home.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.chat.ChatSessionFragment;
import app.home.ui.HomeFragment;
import app.login.LoginManager;
import stubserver.Store;
import stubserver.StubServer;

/** The Chats tab from the launcher start: chat list, new-message banner and the chat session it opens. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatsTabTest {
    /**
     * The server from AccountTests.server(), fetched again before each test.
     */
    private StubServer server;
    /**
     * The logged-in user's id, read in setUp after registration.
     */
    private long me;

    /**
     * Runs once before any test, so the server is up before the first launch.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Before
    public void setUp() throws Exception {
        server = AccountTests.server();
        // Registers with true here, where ChatsTabPagesTest passes false; the tests below are
        // written for the account this call sets up.
        AccountTests.registered(true);
        me = LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext()).getUid();
    }

    /** A registered user of the stand-in, other than the app's. */
    static Store.User peer(StubServer server, String nickname) {
        // All three writes happen under the store's lock, the same lock the tests take when they
        // touch the store, so the user is never seen half set up by code that also locks it.
        synchronized (server.store()) {
            Store.User u = server.store().newUser();
            u.registered = true;
            u.nickname = nickname;
            return u;
        }
    }

    /** The other user writes a text to the user, through the stand-in's IM server. */
    static void sendText(StubServer server, long from, long to, String text) {
        // The message type CMT_Text is paired with a content that wraps a ChatCT_Text holding the
        // text.
        server.sendMessage(from, to, pb.Conversation.ChatMessageType.CMT_Text, pb.Conversation.ChatMessageContent.newBuilder()
                .setText(pb.Conversation.ChatCT_Text.newBuilder().setText(text)).build());
    }

    /** Runs the app until the condition holds (at most 20 s of app time). */
    static void runUntil(ActivityScenario<Activity> scenario, BooleanSupplier done) throws Exception {
        // The predicate ignores the top-fragment argument, and the text callback discards what it
        // is given. RunApp.run ends when the condition holds or the time runs out.
        RunApp.run(scenario, 20, top -> done.getAsBoolean(), text -> { });
        // Checks the condition once more, so a timeout turns into an assertion failure whose
        // message is the screen dump of the moment.
        assertTrue(screen(scenario), done.getAsBoolean());
    }

    /**
     * Returns RunApp.screen's text for the current activity, read on the main thread; runUntil
     * uses it as its failure message.
     */
    static String screen(ActivityScenario<Activity> scenario) {
        String[] text = new String[1];
        scenario.onActivity(activity -> text[0] = RunApp.screen((FragmentActivity) activity));
        return text[0];
    }

    /** The launcher start with the stored session, then the Chats tab. */
    static ActivityScenario<Activity> openChatsTab() throws Exception {
        // The caller owns the returned scenario and must close it; the tests use
        // try-with-resources for that.
        ActivityScenario<Activity> scenario = AccountTests.launchHome();
        scenario.onActivity(activity -> ((MainActivity) activity).routeToTopTab(R.id.itemConversation));
        // Returns only once the chat list page has a view, which page, row and
        // ChatsTabPagesTest.showPage all rely on.
        runUntil(scenario, () -> page(scenario, ChatListFragment.class) != null);
        return scenario;
    }

    /** The page of the Chats tab's pager of the given class, once it has a view. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(ActivityScenario<Activity> scenario, Class<F> type) {
        // Walks container → HomeFragment → child tagged "tab:" plus the Chats item id, which must
        // be a NewChatFragment → that fragment's children. Any step that is missing or not added
        // leaves the result null. If several children match, the last one in getFragments order
        // wins. The unchecked cast holds because only instances of type are stored.
        Object[] found = new Object[1];
        scenario.onActivity(activity -> {
            Fragment home = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
            if (!(home instanceof HomeFragment) || !home.isAdded()) {
                return;
            }
            Fragment tab = home.getChildFragmentManager().findFragmentByTag("tab:" + R.id.itemConversation);
            if (!(tab instanceof NewChatFragment) || !tab.isAdded()) {
                return;
            }
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
        });
        return (F) found[0];
    }

    /** The row of the list whose texts include the text, or null. */
    static View row(Fragment page, String text) {
        // Only children the RecyclerView has laid out are searched, so a row scrolled out of view
        // returns null even if its item is in the adapter. The first row whose texts contain the
        // text as a substring wins.
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    /** The shown texts under the view, one a line. */
    static String texts(View view) {
        // Depth-first over the tree: a view that isn't shown, or a null view, adds nothing, and
        // neither do its children. For example, a shown row holding the TextViews "Alice" and "Hi"
        // yields "Alice\nHi\n", in child order.
        StringBuilder out = new StringBuilder();
        if (view == null || !view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * True only for a resumed ChatSessionFragment on top whose chat user has the given id; a
     * session still starting, or one with another user, gives false.
     */
    static boolean sessionWith(ActivityScenario<Activity> scenario, long userId) {
        Fragment top = AccountTests.top(scenario);
        return top instanceof ChatSessionFragment && top.isResumed() && ((ChatSessionFragment) top).getChat().getUser().getUserId() == userId;
    }

    @Test
    public void aMessageFromAnotherUserShowsInTheListWithItsUnreadCountAndTheBannerOpensItsChat() throws Exception {
        Store.User peer = peer(server, "Alice");
        try (ActivityScenario<Activity> scenario = openChatsTab()) {
            // Waits until the server counts the app as online before sending, so the message is
            // pushed to a live connection rather than left waiting.
            runUntil(scenario, () -> server.isOnline(me));
            ChatsTabTest.sendText(server, peer.id, me, "Hello from Alice");

            runUntil(scenario, () -> row(page(scenario, ChatListFragment.class), "Hello from Alice") != null);
            View row = row(page(scenario, ChatListFragment.class), "Hello from Alice");
            assertTrue(texts(row).contains("Alice"));
            // A single unread message must show the badge with the count "1".
            TextView badge = row.findViewById(R.id.badge);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("1", badge.getText().toString());

            View[] banner = new View[1];
            // The new-message banner is an activity view, found outside the tab, and must show the
            // message text before the tap opens the session.
            scenario.onActivity(activity -> banner[0] = activity.findViewById(R.id.noticeNewMessage));
            assertTrue(texts(banner[0]).contains("Hello from Alice"));
            banner[0].performClick();
            runUntil(scenario, () -> sessionWith(scenario, peer.id));
        }
    }

    @Test
    public void tappingARowOpensThatChatBackFromWhichTheListShowsAndPullToRefreshLoadsIt() throws Exception {
        Store.User peer = peer(server, "Bella");
        // Sent before launch, so "First" is part of the first list load.
        ChatsTabTest.sendText(server, peer.id, me, "First");
        try (ActivityScenario<Activity> scenario = openChatsTab()) {
            runUntil(scenario, () -> row(page(scenario, ChatListFragment.class), "First") != null);

            Store.User other = peer(server, "Cora");
            // Cora's message goes straight into the store, not through sendMessage, so nothing is
            // pushed and only the pull-to-refresh below can bring it into the list.
            synchronized (server.store()) {
                Store.Chat chat = server.store().chatBetween(other.id, me);
                server.store().addMessage(chat, other.id, pb.Conversation.ChatMessageType.CMT_Text, pb.Conversation.ChatMessageContent.newBuilder()
                        .setText(pb.Conversation.ChatCT_Text.newBuilder().setText("Written while away")).build());
            }
            scenario.onActivity(activity -> ((com.scwang.smart.refresh.layout.SmartRefreshLayout) page(scenario, ChatListFragment.class)
                    .requireView().findViewById(R.id.smartRefresh)).autoRefresh());
            runUntil(scenario, () -> row(page(scenario, ChatListFragment.class), "Written while away") != null);

            row(page(scenario, ChatListFragment.class), "First").performClick();
            runUntil(scenario, () -> sessionWith(scenario, peer.id));

            // Back from the chat, the page shown is the one that the bottom bar marks: Chats.
            scenario.onActivity(Activity::onBackPressed);
            // Back must land on the home screen with the chat list showing again, not on another
            // tab.
            runUntil(scenario, () -> AccountTests.top(scenario) instanceof HomeFragment
                    && row(page(scenario, ChatListFragment.class), "First") != null);
        }
    }

    @Test
    public void backInTheForegroundTheImServiceIsBoundAgainAndPushesReachTheList() throws Exception {
        Store.User peer = peer(server, "Fay");
        // What the system does at process start for the manifest's provider (the host leaves it to the test).
        org.robolectric.Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class, "com.cysatix.live.lifecycle-process");
        try (ActivityScenario<Activity> scenario = openChatsTab()) {
            boolean[] state = new boolean[2];
            scenario.onActivity(activity -> {
                // Both flags are read in one main-thread pass and copied out through the array.
                state[0] = ((MainActivity) activity).isForeground();
                state[1] = ((MainActivity) activity).isBound();
            });
            assertTrue(state[0] && state[1]);

            // CREATED takes the activity out of the foreground; the two-second run below has a
            // condition that never holds and only lets app time pass for the unbinding.
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED);
            RunApp.run(scenario, 2, top -> false, text -> { });
            scenario.onActivity(activity -> {
                state[0] = ((MainActivity) activity).isForeground();
                state[1] = ((MainActivity) activity).isBound();
            });
            // In the background the activity must be neither foreground nor bound to the IM
            // service.
            assertFalse(state[0] || state[1]);

            scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED);
            // Back in RESUMED, the wait ends once both flags are true again, followed by the
            // server seeing the app online; only then is the message sent.
            runUntil(scenario, () -> {
                boolean[] bound = new boolean[1];
                scenario.onActivity(activity -> bound[0] = ((MainActivity) activity).isForeground() && ((MainActivity) activity).isBound());
                return bound[0];
            });
            runUntil(scenario, () -> server.isOnline(me));
            ChatsTabTest.sendText(server, peer.id, me, "Welcome back");
            runUntil(scenario, () -> row(page(scenario, ChatListFragment.class), "Welcome back") != null);
        }
    }
    @Test
    public void theWhoLikesMeStripCountsTheUsersWhoLikeMeAndWithoutVipAsksToPay() throws Exception {
        // Gina likes me and not the other way round, so the strip's count should become 1.
        Store.User fan = peer(server, "Gina");
        synchronized (server.store()) {
            fan.likes.add(me);
        }
        try (ActivityScenario<Activity> scenario = openChatsTab()) {
            View[] strip = new View[2];
            scenario.onActivity(activity -> {
                Fragment home = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
                View tab = home.getChildFragmentManager().findFragmentByTag("tab:" + R.id.itemConversation).requireView();
                strip[0] = tab.findViewById(R.id.tvNum);
                strip[1] = tab.findViewById(R.id.llLikeMe);
            });
            // contentEquals compares "1" with the CharSequence that TextView.getText returns,
            // without converting it to a String first.
            runUntil(scenario, () -> "1".contentEquals(((TextView) strip[0]).getText()));
            // The account from setUp has no VIP, so the tap must bring up ChargeVipDialog instead
            // of the list.
            strip[1].performClick();
            app.navigation.Navigator navigator = app.payment.PaymentTests.navigator(scenario);
            runUntil(scenario, () -> navigator.hasFragment(app.vip.charge.ChargeVipDialog.class));
            // Closed unpaid: the list stays shut.
            scenario.onActivity(activity -> navigator.popBackStack());
            runUntil(scenario, () -> !navigator.hasFragment(app.vip.charge.ChargeVipDialog.class));
            // Lets one more second of app time pass after the dialog closes, so a late navigation
            // would show up in the check below.
            RunApp.run(scenario, 1, top -> false, text -> { });
            assertFalse(navigator.hasFragment(app.likeme.LoveMeFragment.class));
        }
    }

    @Test
    public void aVipOpensWhoLikesMeAtOnceFromTheCityTabAndTheStrip() throws Exception {
        app.payment.PaymentTests.newDevice();
        app.greeting.DiscoveryTests.locationAt(16, 26);
        LoginManager manager = LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext());
        // VIP is set to end 86,400,000 ms (24 hours) from now, without the store lock, before the
        // app has launched.
        server.store().users.get(me).vipUntil = System.currentTimeMillis() + 86_400_000L;
        // refreshProps runs off the main thread before launch, so the login manager has the VIP
        // state by the time the home screen starts.
        AccountTests.offMain(cont -> manager.refreshProps(cont));
        try (ActivityScenario<Activity> scenario = AccountTests.launchHome()) {
            app.navigation.Navigator navigator = app.payment.PaymentTests.navigator(scenario);
            app.greeting.TownFragment town = app.payment.PaymentTests.page(scenario, app.greeting.TownFragment.class);
            town.requireView().findViewById(R.id.tvLikeMe).performClick();
            // As a VIP, the City tab's likes-me link must move the town pager straight to tab 2,
            // checked on both the fragment and its ViewPager.
            runUntil(scenario, () -> town.getCurrentTab() == 2);
            assertEquals(2, ((androidx.viewpager.widget.ViewPager) town.requireView().findViewById(R.id.vp)).getCurrentItem());

            scenario.onActivity(activity -> ((MainActivity) activity).routeToTopTab(R.id.itemConversation));
            runUntil(scenario, () -> page(scenario, ChatListFragment.class) != null);
            scenario.onActivity(activity -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container)
                    .getChildFragmentManager().findFragmentByTag("tab:" + R.id.itemConversation).requireView().findViewById(R.id.llLikeMe).performClick());
            // The Chats strip must also open LoveMeFragment at once, and no VIP purchase dialog
            // may appear.
            runUntil(scenario, () -> navigator.hasFragment(app.likeme.LoveMeFragment.class));
            assertFalse(navigator.hasFragment(app.vip.charge.ChargeVipDialog.class));
        }
    }
}
