/*
 * Action installed by PanelConfigurer: it logs "onKeyboard show" under the PANEL tag, then
 * refreshes the fragment's message view.
 */
package app.conversation.session.clean;

import android.util.Log;

public final class ShowKeyboardPanelAction extends j0.t.c.j implements j0.t.b.a {
    public final PanelConfigurer panel;

    public ShowKeyboardPanelAction(PanelConfigurer panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public Object invoke() {
        Log.i("PANEL", "onKeyboard show".toString());
        this.panel.fragment.refreshMessageFragment();
        return j0.n.a;
    }
}
