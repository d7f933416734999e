/*
 * One-argument callback that takes a Conversation.Chat and, if host is not null, passes a
 * StartCustomerServiceChatAction built from itself and that chat to host.runOnUi. The action gets
 * this object and with it callback; without a host the chat is ignored.
 */
package conversation.session;

import app.im.sdk.common.base.ScopedActivity;
import app.navigation.NavigationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pb.Conversation;

public final class ChatSessionCallback extends Lambda implements Function1 {
    public final NavigationActivity host;
    public final Function1 callback;

    @Override
    public Object invoke(Object o) {
        Conversation.Chat chat = (Conversation.Chat) o;
        ScopedActivity host = this.host;
        if (host != null) {
            host.runOnUi(new StartCustomerServiceChatAction(this, chat)::invoke);
        }
        return Unit.INSTANCE;
    }

    public ChatSessionCallback(NavigationActivity host, Function1 callback) {
        super(1);
        this.host = host;
        this.callback = callback;
    }
}
