/*
 * Handles both buttons of CoinsCostDialog and picks the action from the position given when it is
 * constructed.
 */
package app.payment;

import android.view.View;

import app.navigation.Navigator;

public final class CoinsCostClickListener implements View.OnClickListener {
    /**
     * Must be a CoinsCostDialog, because onClick casts it.
     */
    public final Object dialog;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.position;
        // 0 closes the dialog, 1 confirms it.
        if (i != 0) {
            // Any position other than 0 or 1 throws a NullPointerException.
            if (i != 1) {
                throw null;
            }
            // Confirm returns TRUE to the previous screen; a null navigator means the click does
            // nothing.
            Navigator navigator = ((CoinsCostDialog) this.dialog).getCallbacks();
            if (navigator != null) {
                navigator.popBackStackWithResult(Boolean.TRUE);
            }
            return;
        }
        // Close pops the back stack without a result.
        Navigator navigator2 = ((CoinsCostDialog) this.dialog).getCallbacks();
        if (navigator2 != null) {
            navigator2.popBackStack();
        }
    }

    public CoinsCostClickListener(int i, Object obj) {
        this.position = i;
        this.dialog = obj;
    }
}
