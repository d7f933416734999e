package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
    public void loginWithTheIdAndPasswordTheServerGave() throws Exception {
        LoginManager manager = AccountTests.setUp();
        Either<ParcelableString, RegisterResult> quick = AccountTests.await(cont -> manager.quickRegister(true, cont));
        RegisterResult registered = quick.getRight();
        manager.logout();
        assertNull(manager.getSid());

        Either<ParcelableString, LoginResp> result = AccountTests.await(
                cont -> manager.login(String.valueOf(registered.getUserId()), registered.getPassword(), cont));

        assertTrue(String.valueOf(result), result.isRight());
        assertEquals(result.getRight().sid, manager.getSid());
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
