package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.api.user.LoginResp;
import app.im.sdk.result.Either;
import app.login.LoginManager;
import app.parcel.ParcelableString;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class LoginByIdTest {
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
