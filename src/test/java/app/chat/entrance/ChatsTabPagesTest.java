/*
 * Drives the Chats tab's other pager pages against the test server. Each test seeds the server's
 * store, launches the home screen through ChatsTabTest.openChatsTab and, where needed, switches
 * the pager with showPage. It then acts on a row or button and polls with ChatsTabTest.runUntil
 * until a fragment, row or bottom-bar selection appears. Store writes and reads happen inside
 * synchronized blocks on server.store(), so they don't interleave with other work that locks the
 * same object. setUp fetches the server and the logged-in id again before every test, so me always
 * names the account registered for that test.
 */
package app.chat.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewpager.widget.ViewPager;

import com.cysatix.live.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.friends.FriendsFragment;
import app.history.model.ChatFragment;
import app.home.ui.HomeFragment;
import app.login.LoginManager;
import stubserver.Store;
import stubserver.StubServer;

/** The Chats tab's other pages from the launcher start: friends, notices and customer service, and a chat the server removed. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatsTabPagesTest {
    /**
     * The server from AccountTests.server(), fetched again in setUp; every seed and check in a
     * test goes through its store.
     */
    private StubServer server;
    /**
     * Id of the app's logged-in user, read after registration; used as the key into the store's
     * users map and chats.
     */
    private long me;

    /**
     * Runs once before any test of the class, so the server exists before the first app launch.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Before
    public void setUp() throws Exception {
        // Registration must run before the uid is read below, so that LoginManager reports the
        // account just set up rather than an earlier one.
        server = AccountTests.server();
        AccountTests.registered(false);
        me = LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext()).getUid();
    }

    /**
     * Selects the given page of the ViewPager (R.id.vp) that hosts the chat list, which the tests
     * below use as page 1 for friends and page 2 for notices. It reaches the pager through
     * ChatListFragment's parent, so the chat list must already have a view; openChatsTab waits for
     * that. The whole lookup runs inside onActivity, so the pager is touched on the main thread.
     */
    private static void showPage(ActivityScenario<Activity> scenario, int index) {
        scenario.onActivity(activity -> ChatsTabTest.page(scenario, ChatListFragment.class).getParentFragment()
                .requireView().<ViewPager>findViewById(R.id.vp).setCurrentItem(index));
    }

    @Test
    public void startChatOnAFriendsRowOpensTheSessionWithThatFriend() throws Exception {
        Store.User friend = ChatsTabTest.peer(server, "Dana");
        // The friendship is written on both users under the store lock, so the friends list the
        // app loads contains Dana.
        synchronized (server.store()) {
            server.store().users.get(me).friends.add(friend.id);
            friend.friends.add(me);
        }
        try (ActivityScenario<Activity> scenario = ChatsTabTest.openChatsTab()) {
            showPage(scenario, 1);
            ChatsTabTest.runUntil(scenario, () -> {
                FriendsFragment page = ChatsTabTest.page(scenario, FriendsFragment.class);
                return page != null && ChatsTabTest.row(page, "Dana") != null;
            });
            // A pull loads the friends again and ends the refresh.
            SmartRefreshLayout refresh = ChatsTabTest.page(scenario, FriendsFragment.class).requireView().findViewById(R.id.smartRefresh);
            // autoRefresh starts the pull; the wait below ends once the layout is back in
            // RefreshState.None, that is, once the reload has finished.
            refresh.autoRefresh();
            ChatsTabTest.runUntil(scenario, () -> refresh.getState() == RefreshState.None);
            ChatsTabTest.row(ChatsTabTest.page(scenario, FriendsFragment.class), "Dana").findViewById(R.id.startChat).performClick();
            // Passes only when the resumed top fragment is a ChatSessionFragment whose chat user
            // is the friend.
            ChatsTabTest.runUntil(scenario, () -> ChatsTabTest.sessionWith(scenario, friend.id));
            synchronized (server.store()) {
                // The tap must also have left a server-side chat between the two users that lists
                // me as a member.
                assertTrue(server.store().chatBetween(me, friend.id).hasMember(me));
            }
        }
    }

    @Test
    public void withNoFriendsTheEmptyViewOpensTheNearbyTab() throws Exception {
        try (ActivityScenario<Activity> scenario = ChatsTabTest.openChatsTab()) {
            // No friends are seeded here, so the friends page is expected to show its empty view.
            showPage(scenario, 1);
            ChatsTabTest.runUntil(scenario, () -> {
                FriendsFragment page = ChatsTabTest.page(scenario, FriendsFragment.class);
                return page != null && page.requireView().findViewById(R.id.emptyView).isShown();
            });
            ChatsTabTest.page(scenario, FriendsFragment.class).requireView().findViewById(R.id.emptyView).performClick();
            ChatsTabTest.runUntil(scenario, () -> {
                int[] selected = new int[1];
                // onActivity can't return a value, so the selected bottom-bar item is copied out
                // through a one-element array and compared with itemNearby.
                scenario.onActivity(activity -> selected[0] = ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).getSelectedItemId());
                return selected[0] == R.id.itemNearby;
            });
        }
    }

    @Test
    public void theNoticeEntryListsTheNoticeGroupsAndOpensOne() throws Exception {
        // The notice is pushed before launch, so it is already there when the notice entry first
        // loads.
        server.pushNotice(me, "Welcome", "Glad to have you here");
        try (ActivityScenario<Activity> scenario = ChatsTabTest.openChatsTab()) {
            showPage(scenario, 2);
            ChatsTabTest.runUntil(scenario, () -> {
                NoticeEntryFragment page = ChatsTabTest.page(scenario, NoticeEntryFragment.class);
                return page != null && ChatsTabTest.row(page, "Glad to have you here") != null;
            });
            ChatsTabTest.row(ChatsTabTest.page(scenario, NoticeEntryFragment.class), "Glad to have you here").performClick();
            // The entry row matches the notice body, while the list opened on top matches its
            // title, "Welcome".
            ChatsTabTest.runUntil(scenario, () -> AccountTests.top(scenario) instanceof NoticeListFragment
                    && ChatsTabTest.row(AccountTests.top(scenario), "Welcome") != null);
            synchronized (server.store()) {
                // Opening the list must mark the first stored notice of the user as read on the
                // server.
                assertTrue(server.store().users.get(me).notices.get(0).read);
            }
        }
    }

    @Test
    public void customerServiceOpensItsChatFromTheNoticeEntryAndTheFab() throws Exception {
        // The id of the customer service account, as kept by the store; both entry points must
        // lead to a chat with this user.
        long service = server.store().serviceUserId;
        try (ActivityScenario<Activity> scenario = ChatsTabTest.openChatsTab()) {
            showPage(scenario, 2);
            ChatsTabTest.runUntil(scenario, () -> {
                NoticeEntryFragment page = ChatsTabTest.page(scenario, NoticeEntryFragment.class);
                return page != null && ChatsTabTest.row(page, "Customer service") != null;
            });
            ChatsTabTest.row(ChatsTabTest.page(scenario, NoticeEntryFragment.class), "Customer service").performClick();
            ChatsTabTest.runUntil(scenario, () -> isServiceChat(scenario, service));
            // The views are looked up on the main thread and carried out through an array, so that
            // they can be asserted after onActivity returns.
            View[] gone = new View[2];
            scenario.onActivity(activity -> {
                gone[0] = AccountTests.top(scenario).requireView().findViewById(R.id.addFriend);
                gone[1] = AccountTests.top(scenario).requireView().findViewById(R.id.sendCall);
            });
            // In the service chat both buttons are expected to be INVISIBLE, not GONE; either
            // other value fails.
            assertEquals(View.INVISIBLE, gone[0].getVisibility());
            assertEquals(View.INVISIBLE, gone[1].getVisibility());

            // Pops the service chat through the activity's navigator, so the FAB on the home
            // screen can be tried next.
            scenario.onActivity(activity -> ((com.cysatix.live.init.ui.home.MainActivity) activity).navigator.popBackStack());
            ChatsTabTest.runUntil(scenario, () -> AccountTests.top(scenario) instanceof HomeFragment);
            scenario.onActivity(activity -> activity.findViewById(R.id.fab).performClick());
            ChatsTabTest.runUntil(scenario, () -> isServiceChat(scenario, service));
        }
    }

    /**
     * True only for a resumed ChatFragment on top whose chat user has the given id. Unlike
     * ChatsTabTest.sessionWith, it checks for ChatFragment rather than ChatSessionFragment.
     */
    private static boolean isServiceChat(ActivityScenario<Activity> scenario, long service) {
        Fragment top = AccountTests.top(scenario);
        return top instanceof ChatFragment && top.isResumed() && ((ChatFragment) top).getChat().getUser().getUserId() == service;
    }

    @Test
    public void aChatTheServerSaysIsGoneLeavesTheList() throws Exception {
        Store.User peer = ChatsTabTest.peer(server, "Erin");
        // The text is sent before launch, so the chat is in the first list load.
        ChatsTabTest.sendText(server, peer.id, me, "Soon gone");
        try (ActivityScenario<Activity> scenario = ChatsTabTest.openChatsTab()) {
            ChatsTabTest.runUntil(scenario, () -> ChatsTabTest.row(ChatsTabTest.page(scenario, ChatListFragment.class), "Soon gone") != null);
            synchronized (server.store()) {
                // Hiding the chat for me on the server after the row is shown means the app learns
                // it is gone only from the tap below.
                server.store().chatBetween(me, peer.id).hiddenFor.add(me);
            }
            ChatsTabTest.row(ChatsTabTest.page(scenario, ChatListFragment.class), "Soon gone").performClick();
            // The tap must end on the home screen, with the chat list page present and no longer
            // showing the row.
            ChatsTabTest.runUntil(scenario, () -> AccountTests.top(scenario) instanceof HomeFragment
                    && ChatsTabTest.page(scenario, ChatListFragment.class) != null
                    && ChatsTabTest.row(ChatsTabTest.page(scenario, ChatListFragment.class), "Soon gone") == null);
            // The activity's chat view model must also have dropped the chat with this peer, not
            // only the visible list.
            scenario.onActivity(activity -> assertNull(((com.cysatix.live.init.ui.home.MainActivity) activity).getChatViewModel().findChatByUserId(peer.id)));
        }
    }
}
