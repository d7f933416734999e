/*
 * Binds a MessageListFragment into a one-argument function for the agree action on a gift request.
 * invoke casts the argument to Conversation.ChatCT_RequestGift and passes an
 * OnRequestGiftAgreeCoroutine for the fragment and that request to the fragment's runOnUi. A null
 * argument throws through the not-null check naming "p1". getName, getOwner and getSignature
 * identify the fragment method it represents.
 */
package app.chat.message.handler;

import kotlin.jvm.internal.Intrinsics;

import pb.Conversation;

public final class RequestGiftAgreeRef extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    /**
     * Kept as Object and cast to MessageListFragment inside invoke, so the constructor is the only
     * place the type is fixed.
     */
    private final Object receiver;

    public RequestGiftAgreeRef(MessageListFragment messageListFragment) {
        super(1);
        this.receiver = messageListFragment;
    }

    public final String getName() {
        return "onRequestGiftAgreeClick";
    }

    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MessageListFragment.class);
    }

    public final String getSignature() {
        return "onRequestGiftAgreeClick(Lpb/Conversation$ChatCT_RequestGift;)V";
    }

    @Override
    public kotlin.Unit invoke(Object giftArg) {
        Conversation.ChatCT_RequestGift chatCT_RequestGift = (Conversation.ChatCT_RequestGift) giftArg;
        if (chatCT_RequestGift != null) {
            MessageListFragment messageListFragment = (MessageListFragment) this.receiver;
            messageListFragment.runOnUi(new OnRequestGiftAgreeCoroutine(messageListFragment, chatCT_RequestGift));
            return kotlin.Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "p1");
            throw null;
        }
    }
}
