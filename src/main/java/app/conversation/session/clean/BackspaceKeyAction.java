package app.conversation.session.clean;

import android.view.KeyEvent;
import android.widget.EditText;

import app.res.drawable.ViewIds;

/**
 * Sends a single delete key press to the message input, as the keyboard's backspace would.
 */
public final class BackspaceKeyAction extends j0.t.c.j implements j0.t.b.a {
    public final BaseSessionFragment fragment;

    public BackspaceKeyAction(BaseSessionFragment baseSessionFragment) {
        super(0);
        this.fragment = baseSessionFragment;
    }

    @Override
    public Object invoke() {
        EditText editText = (EditText) this.fragment.findCachedView(ViewIds.editMessage);
        if (editText != null) {
            // Action 0 is ACTION_DOWN and keycode 67 is KEYCODE_DEL. If the input view is missing,
            // nothing happens.
            editText.dispatchKeyEvent(new KeyEvent(0, 67));
        }
        return j0.n.a;
    }
}
