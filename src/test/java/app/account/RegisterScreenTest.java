package app.account;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.home.ui.HomeFragment;
import app.login.LoginManager;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class RegisterScreenTest {
    @Test
    public void quickRegistrationAsAWomanOpensHome() throws Exception {
        LoginManager manager = AccountTests.setUp();
        ActivityController<NavHostActivity> controller = Robolectric.buildActivity(NavHostActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        NavHostActivity activity = controller.setup().get();
        activity.getNavigator().navigateTo(new RegisterFragment(), null);
        AccountTests.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof RegisterFragment);
        View view = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();

        view.findViewById(R.id.llWoman).performClick();
        AccountTests.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        view.findViewById(R.id.quickRegistration).performClick();
        AccountTests.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof HomeFragment);

        assertEquals(2, AccountTests.server().store().users.get(manager.getUid()).sex);
        assertEquals(AccountTests.server().store().sessions.get(manager.getSid()), manager.getUid());
    }
}
