package app.conversation.session.clean;

import android.util.Log;
import android.widget.LinearLayout;

import androidx.core.view.ViewKt;

import app.res.drawable.ViewIds;
import com.effective.android.panel.view.panel.IPanelView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pub.fury.im.features.conversation.session.panel.QuestionPanel;

/**
 * Called when a panel is shown: it logs the panel, adjusts the input row for question panels, and
 * always refreshes the messages.
 */
public final class PanelShowHandler extends Lambda<Unit> implements Function1<IPanelView, Unit> {
    public final PanelConfigurer owner;

    public PanelShowHandler(PanelConfigurer owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(IPanelView obj) {
        IPanelView it = (IPanelView) obj;
        String str = "onPanelShow:" + it;
        if (str != null) {
            Log.i("PANEL", str.toString());
        }
        // Only QuestionPanel touches inputContainer; if that view is not found, the step is
        // skipped.
        if (it instanceof QuestionPanel) {
            LinearLayout linearLayout = (LinearLayout) this.owner.fragment.findCachedViewById(ViewIds.inputContainer);
            if (linearLayout != null) {
                ViewKt.setGone(linearLayout, true);
            }
        }
        this.owner.fragment.refreshMessageFragment();
        return Unit.INSTANCE;
    }
}
