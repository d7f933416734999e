package unnamed;

import android.view.View;

import app.api.user.UserInfo;
import app.likeme.ConversationViewHolder;

/**
 * A row button's click in the who-likes-me list: index 0 goes to the holder's start-chat listener,
 * 1 to its add-friend listener, with the position and user of the bind.
 */
public final class ItemClickListenerOne implements View.OnClickListener {
    public final int index;
    public final int position;
    public final ConversationViewHolder holder;
    public final UserInfo user;

    public ItemClickListenerOne(int index, int position, ConversationViewHolder holder, UserInfo user) {
        this.index = index;
        this.position = position;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        ConversationViewHolder.ConversationItemAction listener =
                index == 0 ? holder.startChatListener : holder.addFriendListener;
        if (listener != null) {
            listener.onItemClick(position, user, holder);
        }
    }
}
