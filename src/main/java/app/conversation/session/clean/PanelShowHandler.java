/*
 * Handles a panel being shown: logs it under the PANEL tag, and when it is a QuestionPanel also
 * passes the input container with true to a helper; after that the fragment's message view is
 * always refreshed.
 */
package app.conversation.session.clean;

import android.util.Log;
import android.widget.LinearLayout;

import app.res.drawable.ViewIds;
import pub.fury.im.features.conversation.session.panel.QuestionPanel;

public final class PanelShowHandler extends j0.t.c.j implements j0.t.b.l {
    public final PanelConfigurer owner;

    public PanelShowHandler(PanelConfigurer owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object P(Object obj) {
        e.g.a.a.h.g.a it = (e.g.a.a.h.g.a) obj;
        String str = "onPanelShow:" + it;
        if (str != null) {
            Log.i("PANEL", str.toString());
        }
        if (it instanceof QuestionPanel) {
            LinearLayout linearLayout = (LinearLayout) this.owner.fragment.findCachedView(ViewIds.inputContainer);
            // If the input container is not cached, the helper call is skipped but the refresh
            // still runs.
            if (linearLayout != null) {
                d0.a.a.a.a.n0(linearLayout, true);
            }
        }
        this.owner.fragment.refreshMessageFragment();
        return j0.n.a;
    }
}
