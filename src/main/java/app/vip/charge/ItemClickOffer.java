/*
 * On click, optionally makes the constructor's view unclickable, then offers the target view to a
 * send channel without suspending.
 */
package app.vip.charge;

import android.view.View;

import kotlinx.coroutines.channels.SendChannel;

public final class ItemClickOffer implements View.OnClickListener {

    public final SendChannel channel;
    public final View target;
    public final boolean disableAfterClick;
    public final View view;

    public ItemClickOffer(View view, boolean disableAfterClick, SendChannel channel, View target) {
        this.view = view;
        this.disableAfterClick = disableAfterClick;
        this.channel = channel;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        // The flag acts on the stored view, not the clicked view argument.
        if (disableAfterClick) {
            this.view.setClickable(false);
        }

        // If the channel cannot take the element at once, offer drops it.
        channel.offer(target);
    }

}
