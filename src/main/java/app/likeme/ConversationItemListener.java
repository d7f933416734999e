package app.likeme;

import app.api.user.UserInfo;

import j0.t.c.i;

public final class ConversationItemListener implements ConversationViewHolder.ConversationItemAction {
    public final WhoLikeMeFragment viewModel;

    public ConversationItemListener(WhoLikeMeFragment whoLikeMeFragment) {
        this.viewModel = whoLikeMeFragment;
    }

    /**
     * A null user or a null view holder throws, with the user checked first. Otherwise an
     * add-friend job for this user is started through runOnUi. The position is unused.
     */
    @Override // app.likeme.ConversationViewHolder.ConversationItemAction
    public void onItemClick(int position, UserInfo userInfo, ConversationViewHolder conversationViewHolder) {
        if (userInfo == null) {
            i.g("data");
            throw null;
        } else if (conversationViewHolder != null) {
            WhoLikeMeFragment whoLikeMeFragment = this.viewModel;
            if (whoLikeMeFragment == null) {
                throw null;
            }
            whoLikeMeFragment.runOnUi(new AddFriendPressedJob(whoLikeMeFragment, userInfo, null));
        } else {
            i.g("viewHolder");
            throw null;
        }
    }
}
