package app.conversation.session.clean;

import android.util.Log;

import com.effective.android.panel.view.panel.IPanelView;
import kotlin.Unit;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Lambda;

/**
 * Six-argument size-change callback that logs only the panel, width and height.
 */
public final class LogPanelSizeChangeAction extends Lambda<Unit> implements Function6<IPanelView, Boolean, Integer, Integer, Integer, Integer, Unit> {
    public static final LogPanelSizeChangeAction INSTANCE = new LogPanelSizeChangeAction();

    public LogPanelSizeChangeAction() {
        super(6);
    }

    @Override
    public Unit invoke(IPanelView panelValue, Boolean flagValue, Integer firstValue, Integer secondValue, Integer widthValue, Integer heightValue) {
        // All six casts still run, so a wrong argument type throws ClassCastException before
        // logging.
        IPanelView panel = (IPanelView) panelValue;
        boolean booleanValue = ((Boolean) flagValue).booleanValue();
        int intValue = ((Number) firstValue).intValue();
        int intValue2 = ((Number) secondValue).intValue();
        int width = ((Number) widthValue).intValue();
        int height = ((Number) heightValue).intValue();
        // Example: width 1080 and height 600 logs "onPanelSizeChange:<panel> width=1080
        // height=600".
        String str = "onPanelSizeChange:" + panel + " width=" + width + " height=" + height;
        if (str != null) {
            Log.i("PANEL", str.toString());
        }
        return Unit.INSTANCE;
    }
}
