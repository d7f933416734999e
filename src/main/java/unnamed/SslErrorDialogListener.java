package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * The two buttons of the SSL error prompt: 0 continues loading the page, 1 cancels it.
 */
public final class SslErrorDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SslErrorHandler handler;

    public SslErrorDialogListener(int action, SslErrorHandler handler) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }
}
