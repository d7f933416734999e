// Stand-in for EasyDeviceInfo (github.nisrulz:easydeviceinfo-base): device facts read from android.os.Build.
package github.nisrulz.easydeviceinfo.base;

import android.content.Context;
import android.os.Build;

/** Device facts. */
public class EasyDeviceMod {
    public EasyDeviceMod(Context context) {
    }

    public final String getBuildVersionCodename() {
        return valueOf(Build.VERSION.CODENAME);
    }

    public final String getBuildBrand() {
        return valueOf(Build.BRAND);
    }

    public final String getDevice() {
        return valueOf(Build.DEVICE);
    }

    public final String getModel() {
        return valueOf(Build.MODEL);
    }

    public final String getManufacturer() {
        return valueOf(Build.MANUFACTURER);
    }

    /**
     * A null or empty Build field gives "" here, where EasyDeviceInfo gives its not-found value.
     */
    private static String valueOf(String value) {
        return value != null ? value : "";
    }
}
