package app.conversation.session.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

/**
 * Callback for the panel default state that only logs.
 */
public final class LogDefaultPanelAction extends Lambda<Unit> implements Function0<Unit> {
    public static final LogDefaultPanelAction INSTANCE = new LogDefaultPanelAction();

    public LogDefaultPanelAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        Log.i("PANEL", "onPanelDefault state".toString());
        return Unit.INSTANCE;
    }
}
