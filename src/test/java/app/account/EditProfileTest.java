package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;
import com.cysatix.live.init.editProfile.EditIntroduceItem;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.api.user.UserInfoRich;
import app.editprofile.EditIntroduceFragment;
import app.history.model.UserViewModel;
import app.login.LoginManager;
import stubserver.Store;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class EditProfileTest {
    @Test
    public void editProfileFromSettingsSavesEachRowUnderItsOwnField() throws Exception {
        LoginManager manager = AccountTests.setUp();
        AccountTests.await(cont -> manager.quickRegister(true, cont));
        UserViewModel model = new UserViewModel();
        AccountTests.await(cont -> model.refreshAsync(AccountTests.app(), cont));
        UserInfoRich userInfo = model.getUserInfo().getValue();
        assertNotNull(userInfo);

        ActivityController<NavHostActivity> controller = Robolectric.buildActivity(NavHostActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        NavHostActivity activity = controller.setup().get();
        EditIntroduceFragment fragment = new EditIntroduceFragment();
        Bundle args = new Bundle();
        args.putParcelable("userInfo", userInfo);
        fragment.setArguments(args);
        activity.getNavigator().navigateTo(fragment, null);
        AccountTests.idleUntil(() -> fragment.getView() != null);
        View view = fragment.requireView();

        ((EditText) view.findViewById(R.id.editName)).setText("Nina");
        ((EditText) view.findViewById(R.id.editDesc)).setText("Likes long walks");
        ((MaterialToolbar) view.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.itemSave, 0);
        Store.User me = AccountTests.server().store().users.get(manager.getUid());
        AccountTests.idleUntil(() -> "Nina".equals(me.nickname));

        assertEquals("Likes long walks", me.about);
        assertEquals(((EditIntroduceItem) view.findViewWithTag("Region")).getValue(), me.region);
        assertEquals(((EditIntroduceItem) view.findViewWithTag("Occupation")).getValue(), me.occupation);
        AccountTests.await(cont -> model.refreshAsync(AccountTests.app(), cont));
        assertEquals("Nina", model.getUserInfo().getValue().nickname);
        assertEquals(me.occupation, model.getUserInfo().getValue().occupation);
    }
}
