package app.conversation.session.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

/**
 * Two-argument callback with no effect beyond casting its arguments.
 */
public final class NoopViewFlagAction extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final NoopViewFlagAction INSTANCE = new NoopViewFlagAction();

    public NoopViewFlagAction() {
        super(2);
    }

    @Override
    public Object invoke(Object target, Object flag) {
        // The casts still throw ClassCastException if target is not a View or flag is not a
        // Boolean.
        View view = (View) target;
        ((Boolean) flag).booleanValue();
        return Unit.INSTANCE;
    }
}
