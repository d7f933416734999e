/*
 * Turns a tap on a like item into an add-friend job. onItemClick checks that the user and view
 * holder are present, then gives a new AddFriendCoroutine for that user to the stored
 * ILikeFragment's runOnUi. The position is ignored, and the holder is used only in the null check;
 * a missing user, holder or fragment throws NullPointerException.
 */
package app.greeting;

import app.api.user.UserInfo;
import app.love.LikeMeHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CityClickListener implements LikeMeHolder.OnLikeItemListener {
    public final ILikeFragment viewModel;

    public CityClickListener(ILikeFragment iLikeFragment) {
        this.viewModel = iLikeFragment;
    }

    @Override // app.love.LikeMeHolder.OnLikeItemListener
    public void onItemClick(int position, UserInfo userInfo, LikeMeHolder likeMeHolder) {
        if (userInfo == null) {
            Intrinsics.checkNotNullParameter(userInfo, "data");
            throw null;
        } else if (likeMeHolder != null) {
            ILikeFragment iLikeFragment = this.viewModel;
            if (iLikeFragment == null) {
                throw null;
            }
            iLikeFragment.runOnUi(new AddFriendCoroutine(iLikeFragment, userInfo));
        } else {
            Intrinsics.checkNotNullParameter(likeMeHolder, "viewHolder");
            throw null;
        }
    }
}
