/*
 * Dialog button handler that dismisses the dialog, opens the system wireless settings screen and
 * resumes the waiting boolean continuation with false.
 */
package app.navigation;

import android.content.DialogInterface;
import android.content.Intent;
import com.blankj.utilcode.util.Utils;
import kotlinx.coroutines.CancellableContinuation;

public final class WirelessSettingsListener implements DialogInterface.OnClickListener {
    public final CancellableContinuation<Boolean> $callback;
    public final NavigationActivity $this_awaitBoolean;

    public WirelessSettingsListener(CancellableContinuation<Boolean> cancellableContinuation, NavigationActivity $receiver, String action) {
        this.$callback = cancellableContinuation;
        this.$this_awaitBoolean = $receiver;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The screen is launched through the application object from Utils.getApp(), not through
        // the dialog's activity. setFlags replaces any flags the intent already had rather than
        // adding to them.
        Utils.getApp().startActivity(new Intent("android.settings.WIRELESS_SETTINGS").setFlags(268435456));
        // The caller receives false, the same answer a decline gives, but unlike the decline
        // handler the app keeps running.
        this.$callback.resumeWith(Boolean.FALSE);
    }
}
