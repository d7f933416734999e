/*
 * Registers through LoginManager.quickRegister with false. It checks that the session id and user
 * id the call returns are the ones the manager now holds, and that the stub server stored the user
 * with sex 2 and the same password. Loading login info afterwards must succeed and give a profile
 * for the same user id.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.user.RegisterResult;
import app.im.sdk.result.Either;
import app.login.LoginManager;
import stubserver.Store;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class QuickRegisterTest {
    @Test
    public void quickRegisterAsWomanGivesASessionAndProfile() throws Exception {
        LoginManager manager = AccountTests.setUp();

        Either<?, RegisterResult> result = AccountTests.await(cont -> manager.quickRegister(false, cont));

        // The result's text is the assertion message, so a Left shows what went wrong.
        assertTrue(String.valueOf(result), result.isRight());
        RegisterResult registered = result.getRight();
        assertEquals(registered.getSid(), manager.getSid());
        assertEquals((Long) registered.getUserId(), manager.getUid());
        Store.User user = AccountTests.server().store().users.get(registered.getUserId());
        assertEquals(2, user.sex);
        assertEquals(user.password, registered.getPassword());
        Either<?, ?> info = AccountTests.await(cont -> manager.getLoginInfo(cont));
        assertTrue(String.valueOf(info), info.isRight());
        assertEquals(registered.getUserId(), manager.getUserInfo().userId);
    }
}
