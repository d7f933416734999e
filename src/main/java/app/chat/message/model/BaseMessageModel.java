/*
 * The shared base for chat message models. It holds the sender flag, the VIP flag and the Kotlin
 * click and long-click callbacks, and chooses the default layout from the subclass's sent or
 * received layout. isMe and setMe read and write the same flag field that subclasses return from
 * isSendByCurrentUser.
 */
package app.chat.message.model;

import android.view.View;

public abstract class BaseMessageModel<T extends com.airbnb.epoxy.EpoxyHolder> extends com.airbnb.epoxy.EpoxyModelWithHolder<T> {
    public boolean isSendByCurrentUser;
    public kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onClickListener;
    public kotlin.jvm.functions.Function1<? super View, Boolean> onLongClickListener;
    public boolean isVip;

    public abstract int getReceivedLayout();

    public abstract int getSentLayout();

    public abstract boolean isSendByCurrentUser();

    /** The binder's name for the sender flag. */
    public boolean isMe() {
        return isSendByCurrentUser;
    }

    /**
     * Writes the same field that isSendByCurrentUser returns in the generated subclasses, so it
     * switches which layout getDefaultLayout picks.
     */
    public void setMe(boolean me) {
        isSendByCurrentUser = me;
    }

    // Sent and received messages use different layouts
    @Override
    protected int getDefaultLayout() {
        if (isSendByCurrentUser()) {
            return getSentLayout();
        }
        return getReceivedLayout();
    }
}
