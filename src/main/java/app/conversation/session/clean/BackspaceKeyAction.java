/*
 * Simulates one backspace in the message input by dispatching a key event to it, deleting text as
 * a hardware delete key would.
 */
package app.conversation.session.clean;

import android.view.KeyEvent;
import android.widget.EditText;

import app.res.drawable.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackspaceKeyAction extends Lambda<Unit> implements Function0<Unit> {
    public final BaseSessionFragment fragment;

    public BackspaceKeyAction(BaseSessionFragment baseSessionFragment) {
        super(0);
        this.fragment = baseSessionFragment;
    }

    @Override
    public Unit invoke() {
        EditText editText = (EditText) this.fragment.findCachedViewById(ViewIds.editMessage);
        if (editText != null) {
            // Action 0 is KeyEvent.ACTION_DOWN and key code 67 is KEYCODE_DEL; only the press
            // event is dispatched.
            editText.dispatchKeyEvent(new KeyEvent(0, 67));
        }
        return Unit.INSTANCE;
    }
}
