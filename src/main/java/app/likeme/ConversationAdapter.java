/*
 * Supplies the conversation rows, using one layout for all view types. Each ConversationViewHolder
 * it creates receives the adapter's two action callbacks. The callbacks are fixed at construction,
 * so every holder shares the same pair.
 */
package app.likeme;

import android.view.View;

import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.BaseViewHolder2;

import com.cysatix.live.R;

public final class ConversationAdapter extends BaseRecyclerAdapter {
    public final ConversationViewHolder.ConversationItemAction addFriendListener;
    public final ConversationViewHolder.ConversationItemAction startChatListener;

    @Override // app.ui.list.BaseRecyclerAdapter
    public int getLayoutRes(int i) {
        return R.layout.item_conversation_wholikeme;
    }

    public ConversationAdapter() {
        // With no callbacks given, every holder gets null actions.
        this(null, null);
    }

    /**
     * The first argument becomes the start-chat action and the second the add-friend action;
     * swapping them swaps which action each holder field receives.
     */
    public ConversationAdapter(ConversationViewHolder.ConversationItemAction conversationItemAction, ConversationViewHolder.ConversationItemAction conversationItemAction2) {
        this.startChatListener = conversationItemAction;
        this.addFriendListener = conversationItemAction2;
    }

    @Override // app.ui.list.BaseRecyclerAdapter
    public BaseViewHolder2 createViewHolder(View view, int i) {
        ConversationViewHolder conversationViewHolder = new ConversationViewHolder(view);
        conversationViewHolder.addFriendListener = this.addFriendListener;
        conversationViewHolder.startChatListener = this.startChatListener;
        return conversationViewHolder;
    }
}
