/*
 * Shared two-argument action taking a View and a Boolean; it only unboxes the flag, so a null or
 * non-Boolean flag throws, and otherwise it returns j0.n.a.
 */
package app.conversation.session.clean;

import android.view.View;

public final class NoopViewFlagAction extends j0.t.c.j implements j0.t.b.p {
    public static final NoopViewFlagAction INSTANCE = new NoopViewFlagAction();

    public NoopViewFlagAction() {
        super(2);
    }

    @Override
    public Object I(Object target, Object flag) {
        View view = (View) target;
        ((Boolean) flag).booleanValue();
        return j0.n.a;
    }
}
