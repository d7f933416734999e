/*
 * Runs an add-friend job when a conversation row action is tapped. With a non-null user and
 * holder, it wraps the stored LoveMeFragment and the user in a new AddFriendPressedJob and posts
 * it through the fragment's runOnUi. A missing user, holder or fragment throws
 * NullPointerException, and the position is unused.
 */
package app.likeme;

import app.api.user.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationItemListener implements ConversationViewHolder.ConversationItemAction {
    public final LoveMeFragment viewModel;

    public ConversationItemListener(LoveMeFragment whoLikeMeFragment) {
        this.viewModel = whoLikeMeFragment;
    }

    @Override // app.likeme.ConversationViewHolder.ConversationItemAction
    public void onItemClick(int position, UserInfo userInfo, ConversationViewHolder conversationViewHolder) {
        if (userInfo == null) {
            Intrinsics.checkNotNullParameter(userInfo, "data");
            throw null;
        } else if (conversationViewHolder != null) {
            LoveMeFragment whoLikeMeFragment = this.viewModel;
            if (whoLikeMeFragment == null) {
                throw null;
            }
            whoLikeMeFragment.runOnUi(new AddFriendPressedJob(whoLikeMeFragment, userInfo));
        } else {
            Intrinsics.checkNotNullParameter(conversationViewHolder, "viewHolder");
            throw null;
        }
    }
}
