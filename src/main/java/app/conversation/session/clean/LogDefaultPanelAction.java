/*
 * Shared no-argument action that writes a fixed "onPanelDefault state" info line under the PANEL
 * tag; PanelConfigurer installs it on the panel builder.
 */
package app.conversation.session.clean;

import android.util.Log;

public final class LogDefaultPanelAction extends j0.t.c.j implements j0.t.b.a {
    public static final LogDefaultPanelAction INSTANCE = new LogDefaultPanelAction();

    public LogDefaultPanelAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        Log.i("PANEL", "onPanelDefault state".toString());
        return j0.n.a;
    }
}
