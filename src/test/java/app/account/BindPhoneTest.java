package app.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.api.user.RegisterResult;
import app.im.sdk.result.Either;
import app.login.LoginManager;
import app.parcel.ParcelableString;
import stubserver.StubServer;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class BindPhoneTest {
    @Test
    public void bindingAPhoneToTheRegisteredAccount() throws Exception {
        LoginManager manager = AccountTests.setUp();
        StubServer server = AccountTests.server();
        Either<ParcelableString, RegisterResult> quick = AccountTests.await(cont -> manager.quickRegister(true, cont));
        long userId = quick.getRight().getUserId();
        String phone = "91234" + System.nanoTime() % 100000;
        BindPhoneFragment screen = AccountTests.host(new BindPhoneFragment());
        View view = screen.requireView();

        ((EditText) view.findViewById(R.id.editPhone)).setText(phone);
        view.findViewById(R.id.buttonSms).performClick();
        AccountTests.idleUntil(() -> server.smsCode(phone) != null);
        ((EditText) view.findViewById(R.id.editSms)).setText(server.smsCode(phone));
        view.findViewById(R.id.buttonLogin).performClick();
        String done = screen.getString(R.string.bind_mobile_success);
        AccountTests.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(phone, server.store().users.get(userId).phone);
        assertEquals((Long) userId, manager.getUid());
    }
}
