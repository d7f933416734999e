package app.conversation.session.clean;

/**
 * Callback given to the voice send that refreshes the fragment's message list.
 */
public final class RestartPanelAction extends j0.t.c.j implements j0.t.b.a {
    public final VoiceRecorderDoneHandler owner;

    public RestartPanelAction(VoiceRecorderDoneHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        this.owner.fragment.refreshMessageFragment();
        return j0.n.a;
    }
}
