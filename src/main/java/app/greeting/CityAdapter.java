package app.greeting;

import android.view.View;
import android.widget.TextView;

import app.api.user.UserInfo;
import app.push.ImageRequestBuilder;
import app.resources.ResourceIds;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.BaseViewHolder2;

import com.cysatix.live.R;
import com.cysatix.live.init.view.CornerImageView;
import com.varunest.sparkbutton.SparkButton;

import e.e.a.p.x.c.a0;
import e.k.a.e.w.u;

import j0.t.c.i;

/**
 * Adapter for the city user list. Every row uses one layout and one holder type, so the view type
 * argument is ignored.
 */
public final class CityAdapter extends BaseRecyclerAdapter {
    public OnSayHiClickListener listener;

    public interface OnSayHiClickListener {
        void onSayHiClick(UserInfo userInfo, SparkButton sparkButton);
    }

    @Override // app.ui.list.BaseRecyclerAdapter
    public int getLayoutRes(int i) {
        return R.layout.list_item_city_new;
    }

    @Override // app.ui.list.BaseRecyclerAdapter
    public BaseViewHolder2 createViewHolder(View view, int i) {
        return new UserViewHolder(view);
    }

    public final class UserViewHolder extends BaseViewHolder2 {
        public UserViewHolder(View view) {
            super(view);
        }

        @Override // app.ui.list.BaseViewHolder2
        public void bind(int position, final Object obj) {
            if (obj != null) {
                final UserInfo userInfo = (UserInfo) obj;
                final View view = this.contentView;
                SparkButton sparkButton = (SparkButton) view.findViewById(ResourceIds.sayHi);
                i.b(sparkButton, "sayHi");
                // The say-hi button shows as checked while the user has not been greeted, and
                // unchecked once greeted.
                sparkButton.setChecked(!userInfo.isGreeted());
                ((SparkButton) view.findViewById(ResourceIds.sayHi)).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view2) {
                        // The listener is read at click time, not at bind time, so a listener set
                        // after binding still gets clicks. With none set, a click does nothing.
                        OnSayHiClickListener onSayHiClickListener = CityAdapter.this.listener;
                        if (onSayHiClickListener != null) {
                            UserInfo userInfo2 = (UserInfo) obj;
                            SparkButton sparkButton2 = (SparkButton) view.findViewById(ResourceIds.sayHi);
                            i.b(sparkButton2, "sayHi");
                            onSayHiClickListener.onSayHiClick(userInfo2, sparkButton2);
                        }
                    }
                });
                TextView textView = (TextView) view.findViewById(ResourceIds.status);
                i.b(textView, "status");
                // An offline user's status view is INVISIBLE (4), not GONE, so it keeps its space
                // and the row layout does not shift.
                textView.setVisibility(userInfo.online ? 0 : 4);
                TextView textView2 = (TextView) view.findViewById(ResourceIds.userName);
                i.b(textView2, "userName");
                textView2.setText(userInfo.nickname);
                StringBuilder sb = new StringBuilder();
                // An age of zero or below shows an empty string. A positive age gets a trailing
                // space, so 25 becomes "25 ".
                sb.append(userInfo.age > 0 ? userInfo.age + " " : "");
                String sb2 = sb.toString();
                TextView textView3 = (TextView) view.findViewById(ResourceIds.userInfo_age);
                i.b(textView3, "userInfo_age");
                textView3.setText(sb2);
                TextView textView4 = (TextView) view.findViewById(ResourceIds.userInfo_height);
                i.b(textView4, "userInfo_height");
                // This write must stay before the line that reads the height back from this same
                // view and rewrites it.
                textView4.setText(String.valueOf(userInfo.height));
                TextView textView5 = (TextView) view.findViewById(ResourceIds.userInfo_height);
                i.b(textView5, "userInfo_height");
                TextView textView6 = (TextView) view.findViewById(ResourceIds.userInfo_height);
                i.b(textView6, "userInfo_height");
                // strip the "cm" unit from the shown height
                textView5.setText(j0.z.f.u(textView6.getText().toString(), "cm", "", false, 4));
                ImageRequestBuilder imageRequestBuilder = (ImageRequestBuilder) ((ImageRequestBuilder) u.Y3(itemView).v(userInfo.avatarUrl).C(new a0(e.d.a.b.c.a(4)), true)).C(new e.e.a.p.x.c.i(), true);
                imageRequestBuilder.O((CornerImageView) view.findViewById(ResourceIds.image));
            } else {
                // A null item throws instead of binding.
                i.g("data");
                throw null;
            }
        }
    }
}
