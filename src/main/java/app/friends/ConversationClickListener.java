/*
 * Handles a click on a conversation row's start-chat button. It reports the user and position
 * captured at bind time to the holder's item listener.
 */
package app.friends;

import android.view.View;

import app.api.user.UserInfo;

public final class ConversationClickListener implements View.OnClickListener {

    public final ConversationHolder holder;
    public final UserInfo data;
    public final int position;

    public ConversationClickListener(ConversationHolder holder, UserInfo data, int position) {
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        ConversationHolder holder = this.holder;
        // The listener is read from the holder on each click rather than kept here. A null
        // listener means the click does nothing.
        ConversationHolder.OnItemClickListener listener = holder.listener;
        if (listener != null) {
            listener.onItemClick(position, data, holder);
        }
    }

}
