package app.conversation.session.clean;

import app.res.drawable.ViewIds;

/**
 * Always returns the messageContainer view id, boxed.
 */
public final class MessageContainerIdProvider extends j0.t.c.j implements j0.t.b.a {
    public static final MessageContainerIdProvider INSTANCE = new MessageContainerIdProvider();

    public MessageContainerIdProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(ViewIds.messageContainer);
    }
}
