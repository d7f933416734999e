/*
 * Binds one UserInfo into a conversation row. The adapter sets addFriendListener and
 * startChatListener after construction. bind then alternates the row background by position and
 * fills in the name, age, online state and avatar. It also shows exactly one of the start-chat and
 * add-friend buttons, depending on isFriend. Each button gets a fresh ItemClickListenerOne built
 * from a distinct first argument, the position, this holder and the user.
 */
package app.likeme;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.api.user.UserInfo;
import app.resources.ResourceIds;
import app.ui.list.BaseViewHolder2;

import com.cysatix.live.R;
import com.cysatix.live.init.view.CircleImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ItemClickListenerOne;

public final class ConversationViewHolder extends BaseViewHolder2 {
    /**
     * Set by the adapter after construction; both fields stay null when the adapter was built
     * without callbacks.
     */
    public ConversationItemAction addFriendListener;
    public ConversationItemAction startChatListener;
    /**
     * The same view passed to the superclass, kept here for the view lookups in bind.
     */
    public final View containerView;

    public interface ConversationItemAction {
        void onItemClick(int position, UserInfo userInfo, ConversationViewHolder conversationViewHolder);
    }

    public ConversationViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
    }

    @Override // app.ui.list.BaseViewHolder2
    public void bind(int position, Object obj) {
        if (obj != null) {
            UserInfo userInfo = (UserInfo) obj;
            View view = this.containerView;
            // Even positions use the first background color and odd positions the second, which
            // stripes the rows; e.g. position 3 gets like_me_bg_two.
            if (position % 2 == 0) {
                ((FrameLayout) view.findViewById(ResourceIds.flParent))
                        .setBackgroundColor(view.getResources().getColor(R.color.like_me_bg_one));
            } else {
                ((FrameLayout) view.findViewById(ResourceIds.flParent))
                        .setBackgroundColor(view.getResources().getColor(R.color.like_me_bg_two));
            }
            TextView textView = (TextView) view.findViewById(ResourceIds.name);
            Intrinsics.checkNotNullExpressionValue(textView, "name");
            textView.setText(userInfo.nickname);
            // An age of 0 or below hides the label with INVISIBLE, keeping its space. A positive
            // age is set and made VISIBLE again, which a recycled row needs after it showed a
            // hidden age.
            if (userInfo.age > 0) {
                TextView textView2 = (TextView) view.findViewById(ResourceIds.age);
                Intrinsics.checkNotNullExpressionValue(textView2, "age");
                textView2.setText(String.valueOf(userInfo.age));
                TextView textView3 = (TextView) view.findViewById(ResourceIds.age);
                Intrinsics.checkNotNullExpressionValue(textView3, "age");
                textView3.setVisibility(0);
            } else {
                TextView textView4 = (TextView) view.findViewById(ResourceIds.age);
                Intrinsics.checkNotNullExpressionValue(textView4, "age");
                textView4.setVisibility(4);
            }
            TextView textView5 = (TextView) view.findViewById(ResourceIds.onlineState);
            Intrinsics.checkNotNullExpressionValue(textView5, "onlineState");
            // The online state drives the label's enabled flag rather than its text or visibility.
            textView5.setEnabled(userInfo.online);
            TextView textView6 = (TextView) view.findViewById(ResourceIds.location);
            Intrinsics.checkNotNullExpressionValue(textView6, "location");
            // The location is always cleared to empty text, whatever the user's data.
            textView6.setText("");
            TextView textView7 = (TextView) view.findViewById(ResourceIds.startChat);
            Intrinsics.checkNotNullExpressionValue(textView7, "startChat");
            // Start chat is enabled and VISIBLE only for friends and GONE (8) otherwise; add
            // friend below is the reverse, so exactly one of the two buttons shows.
            textView7.setEnabled(userInfo.isFriend);
            TextView textView8 = (TextView) view.findViewById(ResourceIds.startChat);
            Intrinsics.checkNotNullExpressionValue(textView8, "startChat");
            textView8.setVisibility(userInfo.isFriend ? 0 : 8);
            ((TextView) view.findViewById(ResourceIds.startChat)).setOnClickListener(new ItemClickListenerOne(0, position, this, userInfo));
            TextView textView9 = (TextView) view.findViewById(ResourceIds.addFriend);
            Intrinsics.checkNotNullExpressionValue(textView9, "addFriend");
            textView9.setVisibility(!userInfo.isFriend ? 0 : 8);
            ((TextView) view.findViewById(ResourceIds.addFriend)).setOnClickListener(new ItemClickListenerOne(1, position, this, userInfo));
            // Loads the avatar through Glide with center-crop and 4 dp rounded corners, with the
            // request scoped to the image view.
            RequestBuilder<Drawable> requestBuilder = Glide.with((CircleImageView) view.findViewById(ResourceIds.image)).load(userInfo.avatarUrl);
            RequestOptions options = new RequestOptions();
            requestBuilder.apply(options.transform(new Transformation[]{new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))}))
                    .into((CircleImageView) view.findViewById(ResourceIds.image));
            return;
        }
        // A null item throws NullPointerException here.
        Intrinsics.checkNotNullParameter(obj, "data");
        throw null;
    }
}
