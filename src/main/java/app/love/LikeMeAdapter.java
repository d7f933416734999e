/*
 * Builds rows for the who-likes-me list. Every row uses the same layout resource as
 * ConversationAdapter. Each LikeMeHolder gets two listeners from the constructor, kept in separate
 * holder fields. The no-argument constructor delegates with both listeners null.
 */
package app.love;

import android.view.View;

import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.BaseViewHolder2;

import com.cysatix.live.R;

public final class LikeMeAdapter extends BaseRecyclerAdapter {

    public final LikeMeHolder.OnLikeItemListener onLikeListener;
    public final LikeMeHolder.OnLikeItemListener onAddFriendListener;

    public LikeMeAdapter() {
        this(null, null);
    }

    public LikeMeAdapter(
            LikeMeHolder.OnLikeItemListener onLikeListener,
            LikeMeHolder.OnLikeItemListener onAddFriendListener
    ) {
        this.onLikeListener = onLikeListener;
        this.onAddFriendListener = onAddFriendListener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_conversation_wholikeme;
    }

    @Override
    public BaseViewHolder2 createViewHolder(View view, int viewType) {
        // Both listeners are copied before the holder is returned, because bind attaches click
        // handlers that carry this holder.
        LikeMeHolder holder = new LikeMeHolder(view);
        holder.addFriendListener = onAddFriendListener;
        holder.listener = onLikeListener;
        return holder;
    }
}
