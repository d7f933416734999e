/*
 * Six-argument action that PanelConfigurer installs on the panel builder; it logs a panel size
 * change under the PANEL tag.
 */
package app.conversation.session.clean;

import android.util.Log;

public final class LogPanelSizeChangeAction extends j0.t.c.j implements j0.t.b.t {
    public static final LogPanelSizeChangeAction INSTANCE = new LogPanelSizeChangeAction();

    public LogPanelSizeChangeAction() {
        super(6);
    }

    @Override
    public Object v(Object panelValue, Object flagValue, Object firstValue, Object secondValue, Object widthValue, Object heightValue) {
        e.g.a.a.h.g.a panel = (e.g.a.a.h.g.a) panelValue;
        boolean booleanValue = ((Boolean) flagValue).booleanValue();
        int intValue = ((Number) firstValue).intValue();
        int intValue2 = ((Number) secondValue).intValue();
        int width = ((Number) widthValue).intValue();
        int height = ((Number) heightValue).intValue();
        // Only the panel and the fifth and sixth arguments reach the log line, so width 1080 and
        // height 700 give "onPanelSizeChange:" plus the panel, then " width=1080 height=700".
        String str = "onPanelSizeChange:" + panel + " width=" + width + " height=" + height;
        if (str != null) {
            Log.i("PANEL", str.toString());
        }
        return j0.n.a;
    }
}
