package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.api.user.LoginResp;
import app.api.user.RegisterResult;
import app.im.sdk.result.Either;
import app.login.LoginManager;
import app.parcel.ParcelableString;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class LoginByIdTest {
    @Test
    public void theRegisterScreenLogsInWithTheIdAndPasswordTheServerGave() throws Exception {
        LoginManager manager = AccountTests.setUp();
        Either<ParcelableString, RegisterResult> quick = AccountTests.await(cont -> manager.quickRegister(true, cont));
        RegisterResult registered = quick.getRight();
        AccountTests.await(cont -> manager.getLoginInfo(cont));
        manager.logout();
        assertNull(manager.getSid());

        View view = AccountTests.host(new RegisterFragment()).requireView();
        assertEquals(String.valueOf(registered.getUserId()), ((EditText) view.findViewById(R.id.editUserId)).getText().toString());
        assertEquals(registered.getPassword(), ((EditText) view.findViewById(R.id.editPwd)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.loginContainer).getVisibility());
        view.findViewById(R.id.login).performClick();
        AccountTests.idleUntil(() -> manager.getSid() != null);

        assertEquals((Long) registered.getUserId(), AccountTests.server().store().sessions.get(manager.getSid()));
        assertNotEquals(registered.getSid(), manager.getSid());
    }

    @Test
    public void anEmptyIdIsRefusedWithoutARequest() throws Exception {
        LoginManager manager = AccountTests.setUp();
        int sessions = AccountTests.server().store().sessions.size();

        Either<ParcelableString, LoginResp> result = AccountTests.await(cont -> manager.login("  ", "secret", cont));

        String tip = AccountTests.app().getString(R.string.uid_not_null_tip);
        assertEquals(tip, result.getLeft().value);
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        assertEquals(sessions, AccountTests.server().store().sessions.size());
        assertNull(manager.getSid());
    }
}
