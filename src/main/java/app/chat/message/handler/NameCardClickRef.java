/*
 * Binds a MessageListFragment into a one-argument function for a click on a user name card. invoke
 * casts the argument to User.UserInfo and passes an OnNameCardClickCoroutine, built for that
 * fragment and user, to the fragment's runOnUi. A null argument throws through the not-null check
 * naming "p1" and is not ignored. getName and getSignature name the fragment method that this
 * function stands for.
 */
package app.chat.message.handler;

import kotlin.jvm.internal.Intrinsics;

import pb.User;

public final class NameCardClickRef extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    private final Object receiver;

    public NameCardClickRef(MessageListFragment messageListFragment) {
        super(1);
        this.receiver = messageListFragment;
    }

    public final String getName() {
        return "onNameCardClick";
    }

    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MessageListFragment.class);
    }

    public final String getSignature() {
        return "onNameCardClick(Lpb/User$UserInfo;)V";
    }

    @Override
    public kotlin.Unit invoke(Object userArg) {
        User.UserInfo userInfo = (User.UserInfo) userArg;
        if (userInfo != null) {
            MessageListFragment messageListFragment = (MessageListFragment) this.receiver;
            // invoke returns Unit right after handing the coroutine to runOnUi.
            messageListFragment.runOnUi(new OnNameCardClickCoroutine(messageListFragment, userInfo));
            return kotlin.Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "p1");
            throw null;
        }
    }
}
