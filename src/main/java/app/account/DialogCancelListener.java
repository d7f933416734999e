/*
 * Listens for the dialog being cancelled and resets the fragment's gender choice to male.
 */
package app.account;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final RegisterFragment fragment;

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // The flag is set first, then the fragment is asked to refresh its gender selection.
        this.fragment.isMale = true;
        this.fragment.updateGenderSelection();
    }

    public DialogCancelListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }
}
