package app.conversation.session.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;

/**
 * One-argument callback that ignores its View and does nothing.
 */
public final class IgnoreViewAction extends Lambda<Object> implements Function1<Object, Object> {
    public static final IgnoreViewAction INSTANCE = new IgnoreViewAction();

    public IgnoreViewAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        return Unit.INSTANCE;
    }
}
