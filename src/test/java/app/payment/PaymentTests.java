package app.payment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountTests;
import app.greeting.DiscoveryTests;
import app.navigation.NavigationActivity;
import app.navigation.Navigator;
import app.pay.gpbilling.GPBilling;
import com.android.billingclient.api.BillingClient;

/** Payment test helpers: the home tabs' pages, the activity's navigator, the billing stand-in, taps on list rows. */
public final class PaymentTests {
    /**
     * A new device: the recommend dialog was shown on an earlier start (it would cover the tabs), and Google Play
     * holds nothing for it yet (a new billing client connects after login).
     */
    public static void newDevice() {
        GPBilling.INSTANCE.setBillingClient(null);
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("showRecommendUser", true).commit();
    }

    /** The app closed and opened again: the new process holds no LoginManager, profile or billing client yet. */
    public static void restart() throws Exception {
        AccountTests.newInstall();
        GPBilling.INSTANCE.setBillingClient(null);
    }

    public static Navigator navigator(ActivityScenario<Activity> scenario) {
        Navigator[] navigator = new Navigator[1];
        scenario.onActivity(activity -> navigator[0] = ((NavigationActivity) activity).getNavigator());
        return navigator[0];
    }

    /** The first resumed page of the given class that the activity's fragments hold, waited for. */
    public static <F extends Fragment> F page(ActivityScenario<Activity> scenario, Class<F> type) throws Exception {
        List<Fragment> all = new ArrayList<>();
        DiscoveryTests.runUntil(() -> {
            all.clear();
            scenario.onActivity(activity -> collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), all));
            return all.stream().anyMatch(f -> type.isInstance(f) && f.isResumed() && f.getView() != null);
        });
        return type.cast(all.stream().filter(f -> type.isInstance(f) && f.isResumed()).findFirst().get());
    }

    private static void collect(List<Fragment> fragments, List<Fragment> into) {
        for (Fragment f : fragments) {
            into.add(f);
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), into);
            }
        }
    }

    /** Waits until the navigator shows a dialog or screen of this class, and returns it. */
    public static <F extends Fragment> F shown(Navigator navigator, Class<F> type) throws Exception {
        DiscoveryTests.runUntil(() -> navigator.hasFragment(type) && navigator.findFragmentByClass(type).getView() != null);
        return navigator.findFragmentByClass(type);
    }

    /** Taps the view childId in row i of a list (the row itself for 0), laid out first. */
    public static void tapRow(View root, int listId, int i, int childId) {
        View row = laidOut(root, listId).findViewHolderForAdapterPosition(i).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /** A list of the screen, laid out so that each of its rows is bound. */
    public static RecyclerView laidOut(View root, int listId) {
        RecyclerView recycler = root.findViewById(listId);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        return recycler;
    }

    /** Taps child i of a group (the plan tiles). */
    public static void tapChild(View root, int groupId, int i) {
        ((ViewGroup) root.findViewById(groupId)).getChildAt(i).performClick();
    }

    /** The billing stand-in, once the app's billing flow for this SKU is open. */
    public static BillingClient flowOpen(String sku) throws Exception {
        try {
            DiscoveryTests.runUntil(() -> GPBilling.INSTANCE.getBillingClient() != null
                    && GPBilling.INSTANCE.getBillingClient().getOpenFlowSkus().contains(sku));
        } catch (AssertionError e) {
            BillingClient c = GPBilling.INSTANCE.getBillingClient();
            throw new AssertionError("no flow for " + sku + ": client " + c + " flows " + (c == null ? null : c.getOpenFlowSkus())
                    + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + " orders " + app.account.AccountTests.server().store().orders.keySet());
        }
        return GPBilling.INSTANCE.getBillingClient();
    }

    /** The SKU of the one billing flow that the app opened. */
    public static String openFlow() throws Exception {
        DiscoveryTests.runUntil(() -> GPBilling.INSTANCE.getBillingClient() != null
                && GPBilling.INSTANCE.getBillingClient().getOpenFlowSkus().size() == 1);
        return GPBilling.INSTANCE.getBillingClient().getOpenFlowSkus().get(0);
    }

    private PaymentTests() {
    }
}
