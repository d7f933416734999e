/*
 * Runs under AccountTestApp, set up by AccountTests.setUp as a new install. It checks that
 * UUIDHelper returns the same device id on a second call. It then checks that reportUUID's device
 * matches the record the test server keeps under that id: the same user id, and LoginManager's
 * auth code equals the stored one.
 */
package app.account;

import static org.junit.Assert.assertEquals;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.user.DeviceInfo;
import app.im.sdk.result.Either;
import app.login.LoginManager;
import app.parcel.ParcelableString;
import pub.fury.uuid.UUIDHelper;
import stubserver.Store;

@RunWith(AndroidJUnit4.class)
@Config(application = AccountTestApp.class)
public class DeviceUuidTest {
    @Test
    public void theDeviceUuidIsKeptAndReportedAtRegistration() throws Exception {
        LoginManager manager = AccountTests.setUp();
        String uuid = AccountTests.await(cont -> UUIDHelper.INSTANCE.getUUID(AccountTests.app(), cont));
        assertEquals(uuid, AccountTests.await(cont -> UUIDHelper.INSTANCE.getUUID(AccountTests.app(), cont)));

        Either<ParcelableString, DeviceInfo> reported = AccountTests.await(cont -> manager.reportUUID(cont));
        DeviceInfo device = reported.getRight();

        Store.Device registered = AccountTests.server().store().devices.get(uuid);
        assertEquals(registered.userId, device.getUserId());
        assertEquals(registered.authCode, manager.getAuthCode());
    }
}
