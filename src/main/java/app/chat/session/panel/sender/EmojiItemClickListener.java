/*
 * Click listener for one emoji cell that passes the emoji text at the holder's position to the
 * adapter's callback, if one is set.
 */
package app.chat.session.panel.sender;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pub.fury.im.features.conversation.session.panel.EmojiPanelView;

public final class EmojiItemClickListener implements View.OnClickListener {
	public final EmojiPanelView.EmojiAdapter panel;
	public final EmojiPanelView.EmojiViewHolder holder;

	@Override
	public final void onClick(View view) {
		Function1<? super String, Unit> callback = this.panel.callback;
		if (callback != null) {
			EmojiRepository repository = EmojiRepository.INSTANCE;
			// The position is read at click time, so the text matches whatever item the holder is
			// bound to then.
			callback.invoke(EmojiRepository.emojis.get(this.holder.getAdapterPosition()).text);
		}
	}

	public EmojiItemClickListener(EmojiPanelView.EmojiAdapter panel, EmojiPanelView.EmojiViewHolder holder) {
		this.panel = panel;
		this.holder = holder;
	}
}
