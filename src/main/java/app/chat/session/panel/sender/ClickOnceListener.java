/*
 * Click listener that, if disableAfterClick is set, makes the view it was built with unclickable,
 * then offers target to channel.
 */
package app.chat.session.panel.sender;

import android.view.View;

import z.a.o2.v;

public final class ClickOnceListener implements View.OnClickListener {
	public final boolean disableAfterClick;
	public final v channel;
	public final View target;
	public final View view;

	@Override
	public final void onClick(View view) {
		if (this.disableAfterClick) {
			View receiver = this.view;
			receiver.setClickable(false);
		}
		// Offered on every click that arrives; the clicked view argument is ignored in favour of
		// target.
		this.channel.offer(this.target);
	}

	public ClickOnceListener(View view, boolean disableAfterClick, v channel,
		View target) {
		this.view = view;
		this.disableAfterClick = disableAfterClick;
		this.channel = channel;
		this.target = target;
	}
}
