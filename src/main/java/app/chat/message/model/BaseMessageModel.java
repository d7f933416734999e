package app.chat.message.model;

import android.view.View;

/**
 * Holds the fields shared by message rows. Subclasses supply both layouts and the sender flag that
 * B reads.
 */
public abstract class BaseMessageModel<T extends e.b.a.q> extends e.b.a.t<T> {
    public boolean isSendByCurrentUser;
    public j0.t.b.l<? super View, j0.n> onClickListener;
    public j0.t.b.l<? super View, Boolean> onLongClickListener;
    public boolean isVip;

    public abstract int getReceivedLayout();

    public abstract int getSentLayout();

    public abstract boolean isSendByCurrentUser();

    // Sent and received messages use different layouts
    @Override
    public int B() {
        if (isSendByCurrentUser()) {
            return getSentLayout();
        }
        return getReceivedLayout();
    }
}
