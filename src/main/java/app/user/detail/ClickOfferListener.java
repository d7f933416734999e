/*
 * Click listener that passes a fixed item view to the channel's offer call, first making view
 * non-clickable when disableAfterClick is set.
 */
package app.user.detail;

import android.view.View;

import z.a.o2.v;

public final class ClickOfferListener implements View.OnClickListener {
    public final View item;
    public final boolean disableAfterClick;
    public final v channel;
    public final View view;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view2) {
        if (this.disableAfterClick) {
            // Disabling happens before the offer, so it stays in effect even if offer throws.
            this.view.setClickable(false);
        }
        this.channel.offer(this.item);
    }

    public ClickOfferListener(View view2, boolean z, v channel, View view3) {
        this.view = view2;
        this.disableAfterClick = z;
        this.channel = channel;
        this.item = view3;
    }
}
