/*
 * Drives the edit-profile screen opened from the Me tab's edit button. One test types a name,
 * picks a weight in the dialog tagged circleDialog and saves through the toolbar menu. It then
 * checks the stored nickname and weight and the Me tab's labels after returning home. Another
 * saves a blank name and expects a toast, no store change and the same top screen. The third
 * recreates the activity while the picker is open and expects the same title. All three reach the
 * screen through openEditProfile.
 */
package app.history.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountTests;
import app.greeting.DiscoveryTests;
import app.home.ui.HomeFragment;
import app.login.LoginManager;
import stubserver.Store;

/** The Me tab's edit row: the edit-profile screen saves to the stand-in (profile/modify_info), and the Me tab shows the result. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeEditProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void theNameAndThePickedWeightAreSavedAndTheMeTabShowsThem() throws Exception {
        LoginManager manager = AccountTests.registered(false);
        Store.User me = AccountTests.server().store().users.get(manager.getUid());
        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            NewMeFragment meTab = MeTests.openMe(scenario);
            // meTab is kept, so the same fragment instance is later checked for the updated
            // labels.
            View view = openEditProfile(scenario, meTab);

            ((EditText) view.findViewById(R.id.editName)).setText("Asha");
            view.findViewById(R.id.tvWeight).performClick();
            DialogFragment[] dialog = new DialogFragment[1];
            // The dialog is looked up by its tag on each poll, because the tap only schedules it;
            // the test goes on once it has a view.
            DiscoveryTests.runUntil(() -> {
                scenario.onActivity(a -> dialog[0] = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("circleDialog"));
                return dialog[0] != null && dialog[0].getView() != null;
            });
            ViewGroup body = (ViewGroup) dialog[0].requireView();
            // The weight list is taken as the dialog body's last child, then measured and laid out
            // by hand at 1080 by 20000, so a view holder exists for position 25.
            RecyclerView weights = (RecyclerView) body.getChildAt(body.getChildCount() - 1);
            weights.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            weights.layout(0, 0, 1080, 20000);
            weights.findViewHolderForAdapterPosition(25).itemView.performClick();
            // Row 25 is expected to read 55kg on the screen; the store then gets the number
            // without the unit, "55".
            assertEquals("55kg", ((TextView) view.findViewById(R.id.tvWeight)).getText().toString());
            ((MaterialToolbar) view.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.itemSave, 0);
            DiscoveryTests.runUntil(() -> "Asha".equals(me.nickname));
            assertEquals("55", me.weight);

            // After saving, the screen returns to HomeFragment; the kept Me tab must then show the
            // new name and weight.
            DiscoveryTests.runUntil(() -> AccountTests.top(scenario) instanceof HomeFragment);
            DiscoveryTests.runUntil(() -> "Asha".equals(((TextView) meTab.requireView().findViewById(R.id.userName)).getText().toString()));
            assertEquals("55", ((TextView) meTab.requireView().findViewById(R.id.userWeight)).getText().toString());
        }
    }

    @Test
    public void aBlankNameIsRefusedAndNothingIsSent() throws Exception {
        LoginManager manager = AccountTests.registered(true);
        Store.User me = AccountTests.server().store().users.get(manager.getUid());
        // The nickname is recorded before the attempt, so the test can prove it is unchanged.
        String name = me.nickname;
        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            View view = openEditProfile(scenario, MeTests.openMe(scenario));
            EditProfileFragment screen = (EditProfileFragment) AccountTests.top(scenario);

            ((EditText) view.findViewById(R.id.editName)).setText("   ");
            ((MaterialToolbar) view.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.itemSave, 0);
            // Waits for the refusal toast, matched on its exact text.
            DiscoveryTests.runUntil(() -> "Nick name can not empty".equals(ShadowToast.getTextOfLatestToast()));
            // Idles two more seconds so that a late request or navigation would land before the
            // checks.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

            assertEquals(name, me.nickname);
            // The same edit screen instance must still be on top, so the screen did not close.
            assertSame(screen, AccountTests.top(scenario));
        }
    }

    @Test
    public void aPickerOpenWhenTheActivityIsRecreatedComesBackWithItsTitle() throws Exception {
        AccountTests.registered(false);
        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            openEditProfile(scenario, MeTests.openMe(scenario)).findViewById(R.id.tvWeight).performClick();
            DiscoveryTests.runUntil(() -> circleDialog(scenario) != null && circleDialog(scenario).getView() != null);
            // The title is read as the first child of the dialog's root view.
            String title = ((TextView) ((ViewGroup) circleDialog(scenario).requireView()).getChildAt(0)).getText().toString();

            // recreate destroys and rebuilds the activity; the dialog is found again by its tag,
            // and its first child must show the same text.
            scenario.recreate();
            DiscoveryTests.runUntil(() -> circleDialog(scenario) != null && circleDialog(scenario).getView() != null);
            assertEquals(title, ((TextView) ((ViewGroup) circleDialog(scenario).requireView()).getChildAt(0)).getText().toString());
        }
    }

    private static DialogFragment circleDialog(ActivityScenario<Activity> scenario) {
        DialogFragment[] dialog = new DialogFragment[1];
        // Returns null while no fragment has this tag.
        scenario.onActivity(a -> dialog[0] = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("circleDialog"));
        return dialog[0];
    }

    /** Taps the Me tab's edit button, and returns the edit-profile screen's view once shown. */
    private static View openEditProfile(ActivityScenario<Activity> scenario, NewMeFragment meTab) throws Exception {
        MeTests.tap(meTab, R.id.edit);
        // Waits until the edit screen is the top fragment and has a view, so its requireView
        // cannot fail.
        DiscoveryTests.runUntil(() -> AccountTests.top(scenario) instanceof EditProfileFragment && AccountTests.top(scenario).getView() != null);
        return AccountTests.top(scenario).requireView();
    }
}
