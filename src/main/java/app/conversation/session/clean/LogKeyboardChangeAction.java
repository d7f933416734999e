/*
 * Two-argument action that logs a keyboard visibility flag and height under the PANEL tag, for
 * example true and 600 log "onKeyboard change: visible=true height=600".
 */
package app.conversation.session.clean;

import android.util.Log;

public final class LogKeyboardChangeAction extends j0.t.c.j implements j0.t.b.p {
    public static final LogKeyboardChangeAction INSTANCE = new LogKeyboardChangeAction();

    public LogKeyboardChangeAction() {
        super(2);
    }

    @Override
    public Object I(Object visible, Object height) {
        // Both arguments must be non-null: the first a Boolean, the second any Number.
        boolean booleanValue = ((Boolean) visible).booleanValue();
        int intValue = ((Number) height).intValue();
        String str = "onKeyboard change: visible=" + booleanValue + " height=" + intValue;
        if (str != null) {
            Log.i("PANEL", str.toString());
        }
        return j0.n.a;
    }
}
