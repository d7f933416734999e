package app.chat.message.handler;

import j0.t.c.i;
import j0.t.c.t;

import pb.Conversation;

/**
 * Adapts MessageListFragment.onRequestGiftAgreeClick to a one-argument callable; the 1 passed to
 * super matches the single argument P accepts.
 */
public final class RequestGiftAgreeRef extends j0.t.c.h_2 implements j0.t.b.l {
    public RequestGiftAgreeRef(MessageListFragment messageListFragment) {
        super(1, messageListFragment);
    }

    @Override
    public final String a() {
        return "onRequestGiftAgreeClick";
    }

    @Override
    public final j0.x.c e() {
        return t.a(MessageListFragment.class);
    }

    @Override
    public final String g() {
        // This descriptor must stay in step with the fragment method's parameter type.
        return "onRequestGiftAgreeClick(Lpb/Conversation$ChatCT_RequestGift;)V";
    }

    @Override
    public Object P(Object giftArg) {
        Conversation.ChatCT_RequestGift chatCT_RequestGift = (Conversation.ChatCT_RequestGift) giftArg;
        if (chatCT_RequestGift != null) {
            MessageListFragment messageListFragment = (MessageListFragment) this.b_4;
            messageListFragment.launch(new RequestGiftAgreeAction(messageListFragment, chatCT_RequestGift, null));
            return j0.n.a;
        } else {
            // A null gift request never reaches the fragment; this branch always ends in a throw.
            i.g("p1");
            throw null;
        }
    }
}
