/*
 * Builds rows for a conversation list. Every row uses one layout, whatever the viewType. Each
 * ConversationHolder it creates gets the click listener passed to the constructor. The no-argument
 * constructor leaves that listener null, so start-chat clicks are then ignored.
 */
package app.friends;

import android.view.View;

import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.BaseViewHolder2;

import com.cysatix.live.R;

public final class ConversationAdapter extends BaseRecyclerAdapter {

    public final ConversationHolder.OnItemClickListener listener;

    public ConversationAdapter() {
        listener = null;
    }

    public ConversationAdapter(ConversationHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_conversation_wholikeme;
    }

    @Override
    public BaseViewHolder2 createViewHolder(View view, int viewType) {
        ConversationHolder holder = new ConversationHolder(view);
        // The holder reads this field when a click happens, so it must be set before the holder is
        // handed back for binding.
        holder.listener = listener;
        return holder;
    }
}
