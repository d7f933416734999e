package app.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.cysatix.live.R;

import com.cysatix.live.RunApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.core.main.BuildConfig;
import app.crash.ApiHostInitTask;
import app.login.LoginManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import pub.fury.uuid.UUIDHelper;
import stubserver.StubServer;

/** One stand-in server for all account tests, and the app's host/session wiring to it. */
public final class AccountTests {
    private static StubServer server;

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0).applySystemProperties();
        }
        return server;
    }

    static AccountTestApp app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** A suspend call of the app, run to its end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T await(Function1<Continuation, Object> call) throws Exception {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke(cont));
    }

    /** A new install: no cached device id, a fresh LoginManager, hosts and session wired as the app's start does. */
    static LoginManager setUp() throws Exception {
        server();
        newInstall();
        LoginManager manager = LoginManager.Companion.getInstance(app());
        ApiHostInitTask task = new ApiHostInitTask(BuildConfig.bootHosts, false,
                cont -> LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext()).getSid(), cont -> Unit.INSTANCE);
        await(cont -> task.onAppCreate(app(), true, "main", cont));
        return manager;
    }

    /** A new install on a new device: no cached device id and no LoginManager yet. */
    public static void newInstall() throws Exception {
        Field cached = UUIDHelper.class.getDeclaredField("cachedUuid");
        cached.setAccessible(true);
        ((AtomicReference<?>) cached.get(null)).set(null);
        LoginManager.instance = null;
    }

    /** Shows the fragment in a plain AppCompatActivity with the app's theme. */
    static <F extends Fragment> F host(F fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Runs the launched app until a screen of the given class is on top (at most 20 s of app time), and returns the screens seen. */
    public static List<String> runUntil(ActivityScenario<Activity> scenario, Class<?> screen) throws Exception {
        List<String> seen = new ArrayList<>();
        RunApp.run(scenario, 20, screen::isInstance, text -> seen.add(text.split("\n")[0]));
        return seen;
    }

    /** The fragment on top of the launched app's container. */
    public static Fragment top(ActivityScenario<Activity> scenario) {
        Fragment[] top = new Fragment[1];
        scenario.onActivity(activity -> top[0] = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container));
        return top[0];
    }

    /** Runs the main looper until the condition holds (the screens' coroutines resume there). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs a suspend call of the app off the main thread, while the main looper runs. */
    public static Object offMain(Function1<Continuation, Object> call) throws Exception {
        java.util.concurrent.CompletableFuture<Object> done = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
            try {
                return await(call);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        idleUntil(done::isDone);
        return done.get();
    }

    /** A new install that registers and loads the profile through LoginManager, as an earlier run did; returns the manager. */
    public static LoginManager registered(boolean isMan) throws Exception {
        server();
        newInstall();
        LoginManager manager = LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext());
        offMain(cont -> manager.quickRegister(isMan, cont));
        Object info = offMain(cont -> manager.getLoginInfo(cont));
        if (manager.getSid() == null) {
            throw new AssertionError(String.valueOf(info));
        }
        return manager;
    }

    /** The launcher start with a stored session, run until the home screen shows. */
    public static ActivityScenario<Activity> launchHome() throws Exception {
        ActivityScenario<Activity> scenario = RunApp.launchApp();
        runUntil(scenario, app.home.ui.HomeFragment.class);
        return scenario;
    }

    private AccountTests() {
    }
}
