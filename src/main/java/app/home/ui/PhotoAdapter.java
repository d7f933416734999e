package app.home.ui;

import android.content.Context;
import android.widget.ImageView;

import app.api.user.UserInfo;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysatix.live.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Shows each user's avatarUrl in the item's image view.
 */
public class PhotoAdapter extends BaseQuickAdapter {
    public PhotoAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        Context context = this.getContext();
        // A null context ends in a throw before any load starts.
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // There is no empty-url check or placeholder here.
        Glide.with(context).load(userInfo.avatarUrl).into((ImageView) baseViewHolder.getView(R.id.iv));
    }
}
