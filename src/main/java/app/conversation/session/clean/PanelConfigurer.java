/*
 * Fills four handler slots of a panel builder: a keyboard-show action, the shared default-state
 * logger, a panel-show handler and the shared size-change logger.
 */
package app.conversation.session.clean;

public final class PanelConfigurer extends j0.t.c.j implements j0.t.b.l {
    public final BaseSessionFragment fragment;

    public PanelConfigurer(BaseSessionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object P(Object obj) {
        e.g.a.a.f.e.f builder = (e.g.a.a.f.e.f) obj;
        if (builder == null) {
            j0.t.c.i.g("$receiver");
            throw null;
        }
        // The first and third handlers receive this configurer so they can reach the fragment when
        // they run.
        builder.a = new ShowKeyboardPanelAction(this);
        builder.b = LogDefaultPanelAction.INSTANCE;
        builder.c = new PanelShowHandler(this);
        builder.d = LogPanelSizeChangeAction.INSTANCE;
        return j0.n.a;
    }
}
