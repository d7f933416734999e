package app.call;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.R;
import app.account.AccountTests;
import app.api.user.UserInfo;
import app.greeting.UserLinksKt;
import app.login.LoginManager;
import app.payment.CoinsCostDialog;
import app.resources.ResourceIds;
import app.user.detail.UserDetailFragment;
import com.cysatix.live.init.ui.home.MainActivity;
import pb.Conversation;
import stubserver.Store;
import stubserver.StubServer;

/** A registered man and Lily, another user of the stand-in; the app started from the launcher with the stored session. */
final class CallTests {
    final StubServer server;
    final Store store;
    final long me;
    final Store.User other;
    ActivityScenario<Activity> scenario;

    private CallTests(StubServer server, long me, Store.User other) {
        this.server = server;
        this.store = server.store();
        this.me = me;
        this.other = other;
    }

    /** Registered, with Lily in the stand-in; the microphone is allowed. The app is not started yet. */
    static CallTests registered() throws Exception {
        StubServer server = AccountTests.server();
        long me = AccountTests.registered(true).getUid();
        Store.User other;
        synchronized (server.store()) {
            other = server.store().newUser();
            other.nickname = "Lily";
            server.store().activate(other, 2);
        }
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return new CallTests(server, me, other);
    }

    /** The user's VIP and coins, as the test's own call to the stand-in sets them; the stored session's profile is loaded again, as an earlier run did. */
    CallTests with(boolean vip, int coins) throws Exception {
        synchronized (store) {
            Store.User u = store.users.get(me);
            u.vipUntil = vip ? System.currentTimeMillis() + 86_400_000L : 0;
            u.coins = coins;
        }
        LoginManager manager = LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext());
        AccountTests.offMain(cont -> manager.getLoginInfo(cont));
        return this;
    }

    CallTests launch() throws Exception {
        scenario = AccountTests.launchHome();
        return this;
    }

    /** Lily calls; the incoming screen shows. */
    Conversation.ChatMessage incoming() throws Exception {
        Conversation.ChatMessage call = server.startCall(other.id, me);
        waitFor(() -> shown(CallReceiveDialog.class) != null);
        return call;
    }

    /** The user calls Lily from her detail screen (opened as a discovery row opens it), confirming the cost; the send screen shows. */
    Conversation.ChatMessage outgoing() throws Exception {
        UserInfo lily = new UserInfo(other.id, "Lily", "", 2, 24, true, null, false, false, false, false);
        scenario.onActivity(activity -> UserLinksKt.openUserDetail(((MainActivity) activity).getNavigator(), lily));
        AccountTests.runUntil(scenario, UserDetailFragment.class);
        Fragment detail = AccountTests.top(scenario);
        click(detail, R.id.call);
        waitFor(() -> shown(CoinsCostDialog.class) != null || shown(CallSendDialog.class) != null);
        if (shown(CoinsCostDialog.class) != null) {
            click(shown(CoinsCostDialog.class), ResourceIds.Continue);
        }
        waitFor(() -> shown(CallSendDialog.class) != null);
        java.util.List<Conversation.ChatMessage> messages = store.chatBetween(me, other.id).messages;
        return messages.get(messages.size() - 1);
    }

    <T extends Fragment> T shown(Class<T> type) {
        Object[] found = new Object[1];
        scenario.onActivity(activity -> {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                    found[0] = f;
                }
            }
        });
        return type.cast(found[0]);
    }

    String text(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    void click(Fragment f, int id) {
        scenario.onActivity(activity -> f.requireView().findViewById(id).performClick());
    }

    Conversation.ChatCallStatus status(Conversation.ChatMessage call) {
        return store.callMessage(call.getMessageId()).getContent().getCall().getStatus();
    }

    /** Runs the app, its clock going on by 50 ms a step, until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
