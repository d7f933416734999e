/*
 * Turns a tap on a conversation row into an add-friend job for that row's user. After checking
 * that the user and view holder are non-null, it builds a new AddFriendCoroutine2 from the stored
 * LikeMeFragment and the user. It then passes that job to the fragment's runOnUi. A null user,
 * holder or fragment throws NullPointerException, and the position is never read.
 */
package app.greeting;

import app.api.user.UserInfo;
import app.likeme.ConversationViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationClickListener implements ConversationViewHolder.ConversationItemAction {
    public final LikeMeFragment viewModel;

    public ConversationClickListener(LikeMeFragment likeMeFragment) {
        this.viewModel = likeMeFragment;
    }

    @Override // app.likeme.ConversationViewHolder.ConversationItemAction
    public void onItemClick(int position, UserInfo userInfo, ConversationViewHolder conversationViewHolder) {
        if (userInfo == null) {
            Intrinsics.checkNotNullParameter(userInfo, "data");
            throw null;
        } else if (conversationViewHolder != null) {
            LikeMeFragment likeMeFragment = this.viewModel;
            if (likeMeFragment == null) {
                throw null;
            }
            likeMeFragment.runOnUi(new AddFriendCoroutine2(likeMeFragment, userInfo));
        } else {
            Intrinsics.checkNotNullParameter(conversationViewHolder, "viewHolder");
            throw null;
        }
    }
}
