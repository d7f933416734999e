/*
 * Binds UserInfo items into city list rows. The adapter uses one row layout for every view type
 * and builds a UserViewHolder for each row. The holder fills in the say-hi button, online status,
 * name, age, height and avatar from the item. A tap on the say-hi button goes to the public
 * listener field, which is read at tap time, so a listener set after binding still receives it.
 * With no listener set, the tap does nothing. The listener receives the row's UserInfo and its
 * SparkButton so the caller can update the button.
 */
package app.greeting;

import android.view.View;
import android.widget.TextView;

import app.api.user.UserInfo;
import app.resources.ResourceIds;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.BaseViewHolder2;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cysatix.live.R;
import com.cysatix.live.init.view.CornerImageView;
import com.varunest.sparkbutton.SparkButton;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class CityAdapter extends BaseRecyclerAdapter {
    /**
     * Assigned by the owner after construction and may stay null; binding still works and taps are
     * then ignored.
     */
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
                Intrinsics.checkNotNullExpressionValue(sparkButton, "sayHi");
                // The say-hi button shows as checked and disabled once the user has been greeted,
                // as a sent greeting leaves it; a recycled row gets its own user's state.
                sparkButton.setChecked(userInfo.isGreeted());
                sparkButton.setEnabled(!userInfo.isGreeted());
                ((SparkButton) view.findViewById(ResourceIds.sayHi)).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view2) {
                        OnSayHiClickListener onSayHiClickListener = CityAdapter.this.listener;
                        if (onSayHiClickListener != null) {
                            UserInfo userInfo2 = (UserInfo) obj;
                            SparkButton sparkButton2 = (SparkButton) view.findViewById(ResourceIds.sayHi);
                            Intrinsics.checkNotNullExpressionValue(sparkButton2, "sayHi");
                            onSayHiClickListener.onSayHiClick(userInfo2, sparkButton2);
                        }
                    }
                });
                TextView textView = (TextView) view.findViewById(ResourceIds.status);
                Intrinsics.checkNotNullExpressionValue(textView, "status");
                // Online users get the status label VISIBLE (0); offline users get INVISIBLE (4),
                // which keeps its space so the row layout does not shift.
                textView.setVisibility(userInfo.online ? 0 : 4);
                TextView textView2 = (TextView) view.findViewById(ResourceIds.userName);
                Intrinsics.checkNotNullExpressionValue(textView2, "userName");
                textView2.setText(userInfo.nickname);
                StringBuilder sb = new StringBuilder();
                // An age of 0 or below shows as empty text; otherwise it is the number plus a
                // trailing space, e.g. age 25 gives "25 ".
                sb.append(userInfo.age > 0 ? userInfo.age + " " : "");
                String sb2 = sb.toString();
                TextView textView3 = (TextView) view.findViewById(ResourceIds.userInfo_age);
                Intrinsics.checkNotNullExpressionValue(textView3, "userInfo_age");
                textView3.setText(sb2);
                TextView textView4 = (TextView) view.findViewById(ResourceIds.userInfo_height);
                Intrinsics.checkNotNullExpressionValue(textView4, "userInfo_height");
                // The height is written as its string form first, then read back and rewritten
                // below without "cm"; a height whose string is "170cm" ends as "170".
                textView4.setText(String.valueOf(userInfo.height));
                TextView textView5 = (TextView) view.findViewById(ResourceIds.userInfo_height);
                Intrinsics.checkNotNullExpressionValue(textView5, "userInfo_height");
                TextView textView6 = (TextView) view.findViewById(ResourceIds.userInfo_height);
                Intrinsics.checkNotNullExpressionValue(textView6, "userInfo_height");
                // strip the "cm" unit from the shown height
                textView5.setText(textView6.getText().toString().replace("cm", ""));
                // The avatar is center-cropped and given 4 dp rounded corners, converted to pixels
                // for the screen density; the Glide request is scoped through the row's itemView.
                RequestBuilder<Drawable> imageRequestBuilder = Glide.with(itemView).load(userInfo.avatarUrl).transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4)));
                imageRequestBuilder.into((CornerImageView) view.findViewById(ResourceIds.image));
            } else {
                Intrinsics.checkNotNullParameter(obj, "data");
                throw null;
            }
        }
    }
}
