package unnamed;

import android.view.View;

import app.api.user.UserInfo;
import app.love.LikeMeHolder;

/**
 * A row button's click in the like lists: index 0 goes to the holder's start-chat listener, 1 to
 * its add-friend listener, with the position and user of the bind.
 */
public final class ItemClickListenerTwo implements View.OnClickListener {
    public final int index;
    public final int position;
    public final LikeMeHolder holder;
    public final UserInfo user;

    public ItemClickListenerTwo(int index, int position, LikeMeHolder holder, UserInfo user) {
        this.index = index;
        this.position = position;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        LikeMeHolder.OnLikeItemListener listener = index == 0 ? holder.listener : holder.addFriendListener;
        if (listener != null) {
            listener.onItemClick(position, user, holder);
        }
    }
}
