package com.cysatix.live;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import pub.fury.im.imsdk.IMService;
import stubserver.StubServer;

/**
 * The start command: starts the stand-in server, launches the app as a launcher would (the
 * manifest's Application and launcher activity) and prints each screen the first-screen flow shows.
 * Robolectric builds its sandbox only through its JUnit runner, so main() runs {@link Launch}.
 */
public final class RunApp {

    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start(0).applySystemProperties();
        System.out.println("stand-in server: " + server.settings());
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** What is on screen: the fragment on top of the activity's container and its visible texts. */
    public static String screen(FragmentActivity activity) {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        StringBuilder out = new StringBuilder("[" + (top == null ? "nothing" : top.getClass().getSimpleName()) + "]");
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                out.append(" [dialog ").append(fragment.getClass().getSimpleName()).append("]");
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
        }
        for (String text : texts) {
            out.append("\n    ").append(text);
        }
        return out.toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Launches the app as a launcher would: the launcher intent of the package, with the system
     * side of binding IMService (the service is created and hands its binder to whoever binds).
     */
    private static org.robolectric.android.controller.ServiceController<IMService> lastService;

    public static ActivityScenario<Activity> launchApp() {
        Application app = ApplicationProvider.getApplicationContext();
        // The system ends the previous launch's service, as it would with its process.
        if (lastService != null) {
            lastService.destroy();
        }
        lastService = Robolectric.buildService(IMService.class).create();
        IMService service = lastService.get();
        ComponentName name = new ComponentName(app, IMService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(app, IMService.class)));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher activity: " + intent.getComponent().getClassName());
        return ActivityScenario.launch(intent);
    }

    /**
     * Lets the app run for up to {@code seconds} of app time, in steps of 100 ms (each also giving
     * the server calls real time to answer), and hands each new screen to {@code onScreen}; stops
     * early once {@code done} accepts the top fragment.
     */
    public static void run(ActivityScenario<Activity> scenario, int seconds,
                           java.util.function.Predicate<Fragment> done,
                           java.util.function.Consumer<String> onScreen) throws InterruptedException {
        String last = null;
        for (int step = 0; step < seconds * 10; step++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            String[] now = new String[1];
            Fragment[] top = new Fragment[1];
            scenario.onActivity(activity -> {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                now[0] = screen(fragmentActivity);
                top[0] = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.container);
            });
            if (!now[0].equals(last)) {
                onScreen.accept(now[0]);
                last = now[0];
            }
            if (done.test(top[0])) {
                return;
            }
        }
    }

    @RunWith(AndroidJUnit4.class)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public static final class Launch {
        @Test
        public void launch() throws Exception {
            try (ActivityScenario<Activity> scenario = launchApp()) {
                run(scenario, 20, top -> top != null && !top.getClass().getSimpleName().equals("SplashFragment"),
                        screen -> System.out.println("on screen: " + screen));
            }
        }
    }
}
