package app.history.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.cysatix.live.R;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountTests;

/** The Me tab from the launcher start with a stored session. */
public final class MeTests {

    /** The launcher start (the recommend dialog already shown once), then a tap on the Me tab; returns its screen once shown. */
    public static NewMeFragment openMe(ActivityScenario<Activity> scenario) throws Exception {
        tapMe(scenario);
        AccountTests.idleUntil(() -> {
            NewMeFragment me = find(scenario, NewMeFragment.class);
            return me != null && me.isResumed();
        });
        return find(scenario, NewMeFragment.class);
    }

    public static ActivityScenario<Activity> launchHome() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("showRecommendUser", true).commit();
        return AccountTests.launchHome();
    }

    /** Taps the bottom navigation's Me item. */
    public static void tapMe(ActivityScenario<Activity> scenario) {
        scenario.onActivity(activity -> activity.findViewById(R.id.bottomNavigation).findViewById(R.id.itemMe).performClick());
    }

    /** Taps the view of the given id on the Me screen. */
    public static void tap(NewMeFragment me, int id) {
        View row = me.requireView().findViewById(id);
        row.performClick();
    }

    /** The first fragment of the given class anywhere in the activity (also inside the tab pages). */
    public static <F extends Fragment> F find(ActivityScenario<Activity> scenario, Class<F> type) {
        List<Fragment> all = new ArrayList<>();
        scenario.onActivity(activity -> collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), all));
        for (Fragment f : all) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void collect(List<Fragment> fragments, List<Fragment> into) {
        for (Fragment f : fragments) {
            into.add(f);
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), into);
            }
        }
    }

    /** Drags the view down from its top, as a finger pulls to refresh. */
    public static void pullDown(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, x, 810, 0));
    }

    /** Runs the main looper, advancing its clock (the refresh layout animates), until the condition holds. */
    public static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private MeTests() {
    }
}
