package app.greeting;

import app.analytics.Analytics;
import app.api.user.UserInfo;
import app.home.ui.BlockTargetParams;
import app.navigation.Navigator;
import app.ui.list.BaseViewHolder2;
import app.user.detail.UserDetailFragment;
import e.k.a.e.w.u;

import j0.n;
import j0.t.b.q;
import j0.t.c.i;
import j0.t.c.j;

/**
 * Click handler for a user row. G unboxes the position, holder and user it receives and passes
 * them to invoke.
 */
public final class UserItemClickAction extends j implements q {
    public final NavigationFragment fragment;

    public UserItemClickAction(NavigationFragment navigationFragment) {
        super(3);
        this.fragment = navigationFragment;
    }

    @Override // j0.t.b.q
    public Object G(Object num, Object baseViewHolder2, Object userInfo) {
        invoke(((Number) num).intValue(), (BaseViewHolder2) baseViewHolder2, (UserInfo) userInfo);
        return n.a;
    }

    public final void invoke(int position, BaseViewHolder2 baseViewHolder2, UserInfo userInfo) {
        if (baseViewHolder2 == null) {
            i.g("viewHolder");
            throw null;
        } else if (userInfo == null) {
            i.g("data");
            throw null;
        } else {
            long uid = userInfo.userId;
            // The click is tracked before navigating, so it is recorded even when no parent
            // navigator is found.
            Analytics.track("click_local_user", new BlockTargetParams(uid));
            Navigator findParentNavigator = this.fragment.findParentNavigator();
            // With no parent navigator the user detail screen is not opened and the click does
            // nothing more.
            if (findParentNavigator != null) {
                u.H2(findParentNavigator, UserDetailFragment.newInstance(userInfo), null, 2, null);
            }
        }
    }
}
