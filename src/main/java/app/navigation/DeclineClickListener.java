/*
 * Negative-answer dialog handler that dismisses the dialog, resumes the waiting continuation with
 * false, then exits the whole application.
 */
package app.navigation;

import android.content.DialogInterface;
import com.blankj.utilcode.util.AppUtils;
import kotlinx.coroutines.CancellableContinuation;

public final class DeclineClickListener implements DialogInterface.OnClickListener {
    public final CancellableContinuation<Boolean> $callback;
    public final NavigationActivity $this_showConfirmDialog;

    public DeclineClickListener(CancellableContinuation<Boolean> cancellableContinuation, NavigationActivity $receiver, String titleMessage) {
        this.$callback = cancellableContinuation;
        this.$this_showConfirmDialog = $receiver;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Resuming comes before AppUtils.exitApp, so the continuation is completed rather than
        // left suspended when the app shuts down.
        this.$callback.resumeWith(Boolean.FALSE);
        AppUtils.exitApp();
    }
}
