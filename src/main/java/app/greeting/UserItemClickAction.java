/*
 * Handles a tap on a user row by logging an analytics event and opening that user's detail screen.
 * The three-argument invoke is the untyped entry point: it casts the position, holder and item,
 * delegates to the typed overload, and returns Unit.
 */
package app.greeting;

import app.analytics.Analytics;
import app.api.user.UserInfo;
import app.home.ui.BlockTargetParams;
import app.navigation.NavigationFragment;
import app.navigation.Navigator;
import app.ui.list.BaseViewHolder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserItemClickAction extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public final NavigationFragment fragment;

    public UserItemClickAction(NavigationFragment navigationFragment) {
        super(3);
        this.fragment = navigationFragment;
    }

    @Override
    public Unit invoke(Object num, Object baseViewHolder2, Object userInfo) {
        // The first argument must be a Number; a non-Number, or a holder or item of the wrong
        // type, fails here with ClassCastException.
        invoke(((Number) num).intValue(), (BaseViewHolder2) baseViewHolder2, (UserInfo) userInfo);
        return Unit.INSTANCE;
    }

    public final void invoke(int position, BaseViewHolder2 baseViewHolder2, UserInfo userInfo) {
        if (baseViewHolder2 == null) {
            Intrinsics.checkNotNullParameter(baseViewHolder2, "viewHolder");
            throw null;
        } else if (userInfo == null) {
            Intrinsics.checkNotNullParameter(userInfo, "data");
            throw null;
        } else {
            long uid = userInfo.userId;
            // The event is sent before navigation, so it is recorded even when no parent navigator
            // is found.
            Analytics.INSTANCE.track("click_local_user", new BlockTargetParams(uid));
            Navigator findParentNavigator = this.fragment.findParentNavigator();
            // Without a parent navigator the tap only logs the event and opens nothing.
            if (findParentNavigator != null) {
                UserLinksKt.openUserDetail(findParentNavigator, userInfo);
            }
        }
    }
}
