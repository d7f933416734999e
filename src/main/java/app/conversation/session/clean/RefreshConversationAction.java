/*
 * No-argument callback passed to the location send coroutine; each call refreshes the message view
 * of the fragment held by its LocationResultHandler.
 */
package app.conversation.session.clean;

public final class RefreshConversationAction extends j0.t.c.j implements j0.t.b.a {
    public final LocationResultHandler owner;

    public RefreshConversationAction(LocationResultHandler owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        this.owner.fragment.refreshMessageFragment();
        return j0.n.a;
    }
}
