package app.chat.message.handler;

import j0.t.c.i;
import j0.t.c.t;

import pb.User;

/**
 * Adapts MessageListFragment.onNameCardClick to a one-argument callable that takes a
 * User.UserInfo.
 */
public final class NameCardClickRef extends j0.t.c.h_2 implements j0.t.b.l {
    public NameCardClickRef(MessageListFragment messageListFragment) {
        super(1, messageListFragment);
    }

    @Override
    public final String a() {
        return "onNameCardClick";
    }

    @Override
    public final j0.x.c e() {
        return t.a(MessageListFragment.class);
    }

    @Override
    public final String g() {
        return "onNameCardClick(Lpb/User$UserInfo;)V";
    }

    @Override
    public Object P(Object userArg) {
        User.UserInfo userInfo = (User.UserInfo) userArg;
        if (userInfo != null) {
            MessageListFragment messageListFragment = (MessageListFragment) this.b_4;
            messageListFragment.launch(new NameCardClickAction(messageListFragment, userInfo, null));
            return j0.n.a;
        } else {
            // A null user never launches the action; this branch always ends in a throw.
            i.g("p1");
            throw null;
        }
    }
}
