package app.chat.session.panel.sender;

import android.view.View;

import j0.t.b.l;

import pub.fury.im.features.conversation.session.panel.EmojiPanelView;

public final class EmojiItemClickListener implements View.OnClickListener {
	public final EmojiPanelView.EmojiAdapter panel;
	public final EmojiPanelView.EmojiViewHolder holder;

	@Override
	public final void onClick(View view) {
		l callback = this.panel.callback;
		if (callback != null) {
			EmojiRepository repository = EmojiRepository.INSTANCE;
			callback.P(EmojiRepository.emojis.get(this.holder.getAdapterPosition()).text);
		}
	}

	public EmojiItemClickListener(EmojiPanelView.EmojiAdapter panel, EmojiPanelView.EmojiViewHolder holder) {
		this.panel = panel;
		this.holder = holder;
	}
}
