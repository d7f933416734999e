package app.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.api.user.UserInfo;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysatix.live.R;

import e.f.a.c.a.a;
import e.k.a.e.w.u;

import java.util.List;

/**
 * Shows a recommended user's avatar, or the loading overlay while no url exists.
 */
public class RecommendAvatarAdapter extends a {
    public RecommendAvatarAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public void p(BaseViewHolder baseViewHolder, Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        // TextUtils.isEmpty is also true for null, so a missing url shows the overlay and skips
        // loading.
        if (TextUtils.isEmpty(userInfo.avatarUrl)) {
            baseViewHolder.getView(R.id.rlLoading).setVisibility(View.VISIBLE);
            return;
        }
        // INVISIBLE keeps the overlay's layout space, so the cell size does not change.
        baseViewHolder.getView(R.id.rlLoading).setVisibility(View.INVISIBLE);
        u.Y3(baseViewHolder.getView(R.id.avatar)).v(userInfo.avatarUrl).e().W(R.drawable.ic_recommend_more).O((ImageView) baseViewHolder.getView(R.id.avatar));
    }
}
