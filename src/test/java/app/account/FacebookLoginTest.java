package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.facebook.AccessToken;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.user.LoginResp;
import app.facebook.FacebookLoginHandler;
import app.facebook.FacebookSdkHolder;
import app.im.sdk.result.Either;
import app.login.LoginManager;
import app.parcel.ParcelableString;
import kotlin.Unit;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class FacebookLoginTest {
    @Test
    public void theFacebookTokenGivesASession() throws Exception {
        LoginManager manager = AccountTests.setUp();
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "app", "fb-42", null));
        AtomicReference<AccessToken> token = new AtomicReference<>();
        FacebookSdkHolder holder = new FacebookSdkHolder();
        com.facebook.login.LoginManager facebook = com.facebook.login.LoginManager.getInstance();
        facebook.registerCallback(holder.callbackManager.getValue(), new FacebookLoginHandler(holder, (t, msg) -> {
            token.set((AccessToken) t);
            return Unit.INSTANCE;
        }));
        facebook.logInWithReadPermissions(null, List.of("public_profile"));

        Either<ParcelableString, LoginResp> result = AccountTests.await(
                cont -> manager.loginWithFacebook(token.get().getToken(), cont));

        assertTrue(String.valueOf(result), result.isRight());
        assertEquals(result.getRight().sid, manager.getSid());
        assertEquals("fb-42", AccountTests.server().store().users.get(manager.getUid()).facebookId);
    }
}
