package app.history.model;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ActivityScenario;

import com.cysatix.live.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.account.AccountTests;
import app.greeting.DiscoveryTests;
import app.payment.PaymentTests;

/** The Me tab from the launcher start with a stored session. */
public final class MeTests {

    /** The launcher start (the recommend dialog already shown once) until the home screen shows. */
    public static ActivityScenario<Activity> launchHome() throws Exception {
        PaymentTests.newDevice();
        return AccountTests.launchHome();
    }

    /** Taps the bottom navigation's Me item, then pulls the Me tab to refresh it (profile/info); returns it once the profile shows. */
    public static NewMeFragment openMe(ActivityScenario<Activity> scenario) throws Exception {
        scenario.onActivity(activity -> activity.findViewById(R.id.bottomNavigation).findViewById(R.id.itemMe).performClick());
        NewMeFragment me = PaymentTests.page(scenario, NewMeFragment.class);
        pullDown(me.requireView().findViewById(R.id.smartRefresh));
        UserViewModel model = new ViewModelProvider(me.requireActivity()).get(UserViewModel.class);
        DiscoveryTests.runUntil(() -> model.getUserInfo().getValue() != null);
        return me;
    }

    /** Taps the view of the given id on the Me tab. */
    public static void tap(NewMeFragment me, int id) {
        me.requireView().findViewById(id).performClick();
    }

    /** Drags the view down from its top, as a finger pulls to refresh, once an earlier refresh has finished. */
    public static void pullDown(View view) throws InterruptedException {
        DiscoveryTests.runUntil(() -> ((SmartRefreshLayout) view).getState() == RefreshState.None);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 810, 0));
    }

    private MeTests() {
    }
}
