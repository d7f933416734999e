package app.home.ui;

import android.content.Context;
import android.widget.ImageView;

import app.api.user.UserInfo;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysatix.live.R;

import e.e.a.c;
import e.f.a.c.a.a;

import java.util.List;

/**
 * Shows each user's avatarUrl in the item's image view.
 */
public class PhotoAdapter extends a {
    public PhotoAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public void p(BaseViewHolder baseViewHolder, Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        Context context = this.k;
        // A null context ends in a throw before any load starts.
        if (context == null) {
            j0.t.c.i.h("context");
            throw null;
        }
        // There is no empty-url check or placeholder here.
        c.d(context).q(userInfo.avatarUrl).O((ImageView) baseViewHolder.getView(R.id.iv));
    }
}
