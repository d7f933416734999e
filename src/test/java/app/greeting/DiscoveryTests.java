package app.greeting;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountTests;
import app.home.ui.HomeFragment;
import stubserver.Store;

/** Discovery-area test helpers: a location fix, users near it in the stand-in's store, the home tabs' pages. */
public final class DiscoveryTests {
    /** Grants coarse location and gives the device a last known fix at (lat, lng). */
    public static void locationAt(double lat, double lng) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        fix(app, lat, lng);
    }

    /** The same fix for the screens' own context (the activity's location manager). */
    public static void locationAt(ActivityScenario<Activity> scenario, double lat, double lng) {
        scenario.onActivity(activity -> fix(activity, lat, lng));
    }

    private static void fix(Context context, double lat, double lng) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /** Registered users of the other sex, one after another slightly further from (lat, lng). */
    public static List<Store.User> usersNear(Store store, int count, double lat, double lng, int sex) {
        List<Store.User> users = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Store.User u = store.newUser();
            u.registered = true;
            u.sex = sex;
            u.latitude = lat + 0.0001 * (i + 1);
            u.longitude = lng;
            users.add(u);
        }
        return users;
    }

    /** The recommend dialog is shown once per install; tests of other jobs start after it was shown. */
    static void recommendShown() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("showRecommendUser", true).commit();
    }

    static HomeFragment home(ActivityScenario<Activity> scenario) {
        return (HomeFragment) AccountTests.top(scenario);
    }

    /** The first page of the given class that the home screen's tab pages hold (also inside their pagers). */
    public static <F extends Fragment> F page(ActivityScenario<Activity> scenario, Class<F> type) {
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

    public static RecyclerView recycler(Fragment page, int id) {
        RecyclerView recycler = page.requireView().findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        return recycler;
    }

    /** Runs the main looper, its clock moving on (delays elapse), until the condition holds. */
    public static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private DiscoveryTests() {
    }
}
