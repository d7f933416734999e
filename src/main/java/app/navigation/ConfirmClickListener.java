/*
 * Behaves like the accept handler: a click dismisses the dialog and resumes the waiting boolean
 * continuation with true, so the caller proceeds as confirmed.
 */
package app.navigation;

import android.content.DialogInterface;
import kotlinx.coroutines.CancellableContinuation;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final CancellableContinuation<Boolean> $callback;
    public final NavigationActivity $this_awaitBoolean;

    public ConfirmClickListener(CancellableContinuation<Boolean> cancellableContinuation, NavigationActivity $receiver, String action) {
        this.$callback = cancellableContinuation;
        this.$this_awaitBoolean = $receiver;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The which argument is ignored, so any button bound to this listener yields true.
        this.$callback.resumeWith(Boolean.TRUE);
    }
}
