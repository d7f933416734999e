/*
 * Dialog button handler that closes the dialog and resumes a coroutine suspended on a yes/no
 * answer with true.
 */
package app.navigation;

import android.content.DialogInterface;
import kotlinx.coroutines.CancellableContinuation;

public final class AcceptClickListener implements DialogInterface.OnClickListener {
    public final CancellableContinuation<Boolean> callback;
    public final NavigationActivity $this_showConfirmDialog;

    public AcceptClickListener(CancellableContinuation<Boolean> callback, NavigationActivity $receiver, String titleMessage) {
        this.callback = callback;
        this.$this_showConfirmDialog = $receiver;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Dismissing first means the dialog is already closing when the waiting coroutine
        // continues with true.
        this.callback.resumeWith(Boolean.TRUE);
    }
}
