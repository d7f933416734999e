// Stand-in for EasyDeviceInfo (github.nisrulz:easydeviceinfo-base): ids read from Settings.Secure.
package github.nisrulz.easydeviceinfo.base;

import android.content.Context;
import android.provider.Settings;

/** Device ids. */
public class EasyIdMod {
    private final Context context;

    public EasyIdMod(Context context) {
        this.context = context;
    }

    public final String getAndroidID() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id gives "" here, where EasyDeviceInfo gives its not-found value.
        return id != null ? id : "";
    }
}
