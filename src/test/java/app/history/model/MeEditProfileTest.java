package app.history.model;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import app.account.AccountTests;
import app.login.LoginManager;
import stubserver.Store;

/** The Me tab's edit row: name and weight saved to the stand-in, and the Me tab shows them on return. */
@RunWith(AndroidJUnit4.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeEditProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTests.server();
    }

    @Test
    public void editingTheNameAndWeightSavesThemAndTheMeTabShowsThem() throws Exception {
        LoginManager manager = AccountTests.registered(false);
        Store.User me = AccountTests.server().store().users.get(manager.getUid());
        me.occupation = "Teacher";
        File picked = File.createTempFile("avatar", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        try (ActivityScenario<Activity> scenario = MeTests.launchHome()) {
            NewMeFragment meTab = MeTests.openMe(scenario);
            AccountTests.idleUntil(() -> me.nickname.equals(((TextView) meTab.requireView().findViewById(R.id.userName)).getText().toString()));
            MeTests.tap(meTab, R.id.edit);
            AccountTests.idleUntil(() -> AccountTests.top(scenario) instanceof EditProfileFragment && AccountTests.top(scenario).getView() != null);
            View view = AccountTests.top(scenario).requireView();

            // The avatar: picked through the chooser, uploaded, then set (profile/modify_avatar).
            view.findViewById(R.id.editImage).performClick();
            scenario.onActivity(activity -> {
                ShadowActivity shadow = shadowOf(activity);
                ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
                shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            });
            AccountTests.idleUntil(() -> me.avatar.contains("/files/" + me.id + "_"));

            ((EditText) view.findViewById(R.id.editName)).setText("Asha");
            view.findViewById(R.id.tvWeight).performClick();
            DialogFragment[] dialog = new DialogFragment[1];
            AccountTests.idleUntil(() -> {
                scenario.onActivity(a -> dialog[0] = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("circleDialog"));
                return dialog[0] != null && dialog[0].getView() != null;
            });
            RecyclerView weights = MeTests.findRecycler(dialog[0].requireView());
            weights.findViewHolderForAdapterPosition(25).itemView.performClick();
            assertEquals("55kg", ((TextView) view.findViewById(R.id.tvWeight)).getText().toString());
            ((MaterialToolbar) view.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.itemSave, 0);
            AccountTests.idleUntil(() -> "Asha".equals(me.nickname));
            assertEquals("55", me.weight);
            assertEquals("Teacher", me.occupation);

            MeTests.runUntil(() -> AccountTests.top(scenario) instanceof app.home.ui.HomeFragment);
            MeTests.runUntil(() -> "Asha".equals(((TextView) meTab.requireView().findViewById(R.id.userName)).getText().toString()));
            assertEquals("55", ((TextView) meTab.requireView().findViewById(R.id.userWeight)).getText().toString());
        }
    }
}
