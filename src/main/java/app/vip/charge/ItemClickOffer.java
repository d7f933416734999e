package app.vip.charge;

import android.view.View;

import z.a.o2.v;

/**
 * Offers target to the channel on every click.
 */
public final class ItemClickOffer implements View.OnClickListener {

    public final v channel;
    public final View target;
    public final boolean disableAfterClick;
    public final View view;

    public ItemClickOffer(View view, boolean disableAfterClick, v channel, View target) {
        this.view = view;
        this.disableAfterClick = disableAfterClick;
        this.channel = channel;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        // Clickability is removed from the stored view, not the clicked one, and nothing here
        // restores it.
        if (disableAfterClick) {
            this.view.setClickable(false);
        }

        channel.offer(target);
    }

}
