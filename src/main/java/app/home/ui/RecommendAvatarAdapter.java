/*
 * Binds avatar rows: a row whose avatarUrl is null or empty only shows its rlLoading view and
 * loads nothing, while any other row hides that view and loads the url with Glide.
 */
package app.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.api.user.UserInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysatix.live.R;

import java.util.List;

public class RecommendAvatarAdapter extends BaseQuickAdapter {
    public RecommendAvatarAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        if (TextUtils.isEmpty(userInfo.avatarUrl)) {
            baseViewHolder.getView(R.id.rlLoading).setVisibility(View.VISIBLE);
            return;
        }
        // INVISIBLE rather than GONE keeps the loading view's space in the layout; the image is
        // center-cropped, and ic_recommend_more shows until it loads.
        baseViewHolder.getView(R.id.rlLoading).setVisibility(View.INVISIBLE);
        Glide.with(baseViewHolder.getView(R.id.avatar)).load(userInfo.avatarUrl).centerCrop().placeholder(R.drawable.ic_recommend_more).into((ImageView) baseViewHolder.getView(R.id.avatar));
    }
}
