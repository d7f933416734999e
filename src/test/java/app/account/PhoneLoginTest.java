package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.cysatix.live.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.login.LoginManager;
import app.login.PhoneLoginFragment;
import stubserver.StubServer;
import stubserver.Store;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class PhoneLoginTest {
    @Test
    public void theCodeCountdownAWrongCodesMessageAndTheRightCodesLogin() throws Exception {
        LoginManager manager = AccountTests.setUp();
        StubServer server = AccountTests.server();
        String phone = "98765" + System.nanoTime() % 100000;
        PhoneLoginFragment screen = new PhoneLoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMan", false);
        screen.setArguments(args);
        View view = AccountTests.host(screen).requireView();
        TextView login = view.findViewById(R.id.buttonLogin);

        ((EditText) view.findViewById(R.id.editPhone)).setText(phone);
        view.findViewById(R.id.buttonSms).performClick();
        AccountTests.idleUntil(() -> server.smsCode(phone) != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.send_sms_ok), ShadowToast.getTextOfLatestToast());
        String code = server.smsCode(phone);
        TextView sms = view.findViewById(R.id.buttonSms);
        AccountTests.idleUntil(() -> "60s".equals(sms.getText().toString()) && !sms.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(screen.getString(R.string.send), sms.getText().toString());
        assertTrue(sms.isEnabled());

        ((EditText) view.findViewById(R.id.editSms)).setText(code.equals("1111") ? "2222" : "1111");
        login.performClick();
        AccountTests.idleUntil(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()) && login.isEnabled());

        ((EditText) view.findViewById(R.id.editSms)).setText(code);
        login.performClick();
        AccountTests.idleUntil(() -> manager.getSid() != null && login.isEnabled());
        Store.User user = server.store().users.get(manager.getUid());
        assertEquals(phone, user.phone);
        assertEquals(2, user.sex);
    }
}
