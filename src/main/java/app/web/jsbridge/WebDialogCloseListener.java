/*
 * Toolbar navigation handler for WebDialogFragment that pops the parent navigator's back stack. It
 * does nothing when the fragment has no parent callbacks.
 */
package app.web.jsbridge;

import android.view.View;

import app.navigation.Navigator;

public final class WebDialogCloseListener implements View.OnClickListener {
    public final WebDialogFragment fragment;

    @Override
    public final void onClick(View v) {
        Navigator parentCallbacks = fragment.getParentCallbacks();
        if (parentCallbacks != null) {
            parentCallbacks.popBackStack();
        }
    }

    public WebDialogCloseListener(WebDialogFragment fragment) {
        this.fragment = fragment;
    }
}
