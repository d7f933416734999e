package app.conversation.session.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

/**
 * Two-argument callback that only logs keyboard changes under the PANEL tag.
 */
public final class LogKeyboardChangeAction extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final LogKeyboardChangeAction INSTANCE = new LogKeyboardChangeAction();

    public LogKeyboardChangeAction() {
        super(2);
    }

    @Override
    public Object invoke(Object visible, Object height) {
        boolean booleanValue = ((Boolean) visible).booleanValue();
        int intValue = ((Number) height).intValue();
        // Example: visible=true and height 840 logs "onKeyboard change: visible=true height=840".
        String str = "onKeyboard change: visible=" + booleanValue + " height=" + intValue;
        if (str != null) {
            Log.i("PANEL", str.toString());
        }
        return Unit.INSTANCE;
    }
}
