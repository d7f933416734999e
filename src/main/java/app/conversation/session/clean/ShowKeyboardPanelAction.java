package app.conversation.session.clean;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Called when the keyboard is shown: it logs, then refreshes the message list so it can reflow
 * around the keyboard.
 */
public final class ShowKeyboardPanelAction extends Lambda<Unit> implements Function0<Unit> {
    public final PanelConfigurer panel;

    public ShowKeyboardPanelAction(PanelConfigurer panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public Unit invoke() {
        Log.i("PANEL", "onKeyboard show".toString());
        this.panel.fragment.refreshMessageFragment();
        return Unit.INSTANCE;
    }
}
