/*
 * Shared single instance whose every call returns the messageContainer view id from ViewIds, boxed
 * as an Integer.
 */
package app.conversation.session.clean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.res.drawable.ViewIds;

public final class MessageContainerIdProvider extends Lambda<Object> implements Function0<Object> {
    public static final MessageContainerIdProvider INSTANCE = new MessageContainerIdProvider();

    public MessageContainerIdProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(ViewIds.messageContainer);
    }
}
