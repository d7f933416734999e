/*
 * Shared single-instance function that accepts a View and returns j0.n.a without acting on the
 * view.
 */
package app.conversation.session.clean;

import android.view.View;

public final class IgnoreViewAction extends j0.t.c.j implements j0.t.b.l {
    public static final IgnoreViewAction INSTANCE = new IgnoreViewAction();

    public IgnoreViewAction() {
        super(1);
    }

    @Override
    public Object P(Object obj) {
        View view = (View) obj;
        return j0.n.a;
    }
}
