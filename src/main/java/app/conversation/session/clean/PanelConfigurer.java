package app.conversation.session.clean;

import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the panel listener builder: field a gets keyboard show, b the default-state log, c panel
 * show, and d the size-change log.
 */
public final class PanelConfigurer extends Lambda<Unit> implements Function1<OnPanelChangeListenerBuilder, Unit> {
    public final BaseSessionFragment fragment;

    public PanelConfigurer(BaseSessionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(OnPanelChangeListenerBuilder obj) {
        OnPanelChangeListenerBuilder builder = (OnPanelChangeListenerBuilder) obj;
        // A null builder throws before any field is assigned.
        if (builder == null) {
            Intrinsics.checkNotNullParameter(builder, "$receiver");
            throw null;
        }
        builder.onKeyboard(new ShowKeyboardPanelAction(this));
        builder.onNone(LogDefaultPanelAction.INSTANCE);
        builder.onPanel(new PanelShowHandler(this));
        builder.onPanelSizeChange(LogPanelSizeChangeAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
