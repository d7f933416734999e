package app.conversation.session.clean;

import android.view.View;

/**
 * Click listener that hands a fixed target view to the stored channel's offer method on every
 * click, first making the stored view unclickable when disableClick is set.
 */
public final class ClickOfferListener3 implements View.OnClickListener {
    public final View target;
    public final z.a.o2.v channel;
    public final boolean disableClick;
    public final View view;

    public ClickOfferListener3(View view, boolean disableClick, z.a.o2.v channel, View target) {
        this.view = view;
        this.disableClick = disableClick;
        this.channel = channel;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.disableClick) {
            this.view.setClickable(false);
        }
        // The view passed to onClick is ignored; only the stored view and target are used.
        this.channel.offer(this.target);
    }
}
