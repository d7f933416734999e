/*
 * Edits the name and introduction on the screen reached through Me, then Settings, then edit
 * profile, and saves from the toolbar. It checks that the server's user record holds each value in
 * its own field. Region and occupation are not typed: their stored values must equal what the rows
 * tagged "Region" and "Occupation" show. After the app returns to Settings, the activity's
 * UserViewModel must show the new nickname and the server's occupation.
 */
package app.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;
import com.cysatix.live.init.editProfile.EditIntroduceItem;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.editprofile.EditIntroduceFragment;
import app.greeting.DiscoveryTests;
import app.history.model.MeTests;
import app.history.model.NewMeFragment;
import app.history.model.UserViewModel;
import app.login.LoginManager;
import stubserver.Store;

/** Settings' edit profile, reached from the Me tab's Settings row. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EditProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void editProfileFromSettingsSavesEachRowUnderItsOwnField() throws Exception {
        LoginManager manager = AccountTests.registered(true);
        // me is the server's stored record for this user, so later reads see the saved changes
        // without another lookup.
        Store.User me = AccountTests.server().store().users.get(manager.getUid());
        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            NewMeFragment meTab = MeTests.openMe(scenario);
            // It is taken from the activity's ViewModelProvider, so it is the instance shared by
            // that activity's fragments, not one owned by the Me tab alone.
            UserViewModel model = new ViewModelProvider(meTab.requireActivity()).get(UserViewModel.class);
            MeTests.tap(meTab, R.id.setting);
            DiscoveryTests.runUntil(() -> AccountTests.top(scenario) instanceof SettingsFragment && AccountTests.top(scenario).getView() != null);
            AccountTests.top(scenario).requireView().findViewById(R.id.editProfile).performClick();
            DiscoveryTests.runUntil(() -> AccountTests.top(scenario) instanceof EditIntroduceFragment && AccountTests.top(scenario).getView() != null);
            View view = AccountTests.top(scenario).requireView();

            ((EditText) view.findViewById(R.id.editName)).setText("Nina");
            ((EditText) view.findViewById(R.id.editDesc)).setText("Likes long walks");
            ((MaterialToolbar) view.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.itemSave, 0);
            // The test waits on the nickname only. The other fields are asserted at once after it,
            // which relies on the save writing all of them together.
            DiscoveryTests.runUntil(() -> "Nina".equals(me.nickname));

            assertEquals("Likes long walks", me.about);
            assertEquals(((EditIntroduceItem) view.findViewWithTag("Region")).getValue(), me.region);
            assertEquals(((EditIntroduceItem) view.findViewWithTag("Occupation")).getValue(), me.occupation);
            // Waits both for the return to Settings and for the model to refresh, since the new
            // nickname reaches the model asynchronously.
            DiscoveryTests.runUntil(() -> AccountTests.top(scenario) instanceof SettingsFragment
                    && "Nina".equals(model.getUserInfo().getValue().nickname));
            assertEquals(me.occupation, model.getUserInfo().getValue().occupation);
        }
    }
}
