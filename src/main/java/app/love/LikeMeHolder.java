/*
 * Fills a who-likes-me row from one UserInfo. Backgrounds alternate by position, then name, age,
 * online flag and a rounded avatar are shown. The user's friend flag decides which of start-chat
 * and add-friend is visible. On every bind both buttons get a new ItemClickListenerTwo, tagged 0
 * for start-chat and 1 for add-friend, each carrying the position, this holder and the user.
 */
package app.love;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.api.user.UserInfo;
import app.resources.ResourceIds;
import app.ui.list.BaseViewHolder2;
import app.util.DisplayUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cysatix.live.R;
import com.cysatix.live.init.view.CircleImageView;

import unnamed.ItemClickListenerTwo;

public final class LikeMeHolder extends BaseViewHolder2 {

    public final View itemView;
    /**
     * Set by LikeMeAdapter right after construction; may be null, as may listener below.
     */
    public LikeMeHolder.OnLikeItemListener addFriendListener;
    public OnLikeItemListener listener;

    public LikeMeHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void bind(final int position, Object dataObj) {
        UserInfo data = (UserInfo) dataObj;
        View itemView = this.itemView;

        // Even positions take like_me_bg_one and odd ones like_me_bg_two, so positions 0, 2 and 4
        // share a colour. A negative odd position gives a remainder of -1 and also takes the
        // second colour.
        if (position % 2 == 0) {
            ((FrameLayout) itemView.findViewById(ResourceIds.flParent)).setBackgroundColor(itemView.getResources().getColor(R.color.like_me_bg_one));
        } else {
            ((FrameLayout) itemView.findViewById(ResourceIds.flParent)).setBackgroundColor(itemView.getResources().getColor(R.color.like_me_bg_two));
        }

        TextView name = itemView.findViewById(ResourceIds.name);
        name.setText(data.nickname);

        // Both branches set visibility because holders are recycled. INVISIBLE keeps the age
        // view's space and leaves its previous text.
        if (data.age > 0) {
            TextView age = itemView.findViewById(ResourceIds.age);
            age.setText(String.valueOf(data.age));
            TextView age2 = itemView.findViewById(ResourceIds.age);
            age2.setVisibility(View.VISIBLE);
        } else {
            TextView age = itemView.findViewById(ResourceIds.age);
            age.setVisibility(View.INVISIBLE);
        }

        TextView onlineState = itemView.findViewById(ResourceIds.onlineState);
        onlineState.setEnabled(data.online);

        TextView location = itemView.findViewById(ResourceIds.location);
        location.setText("");

        TextView startChat = itemView.findViewById(ResourceIds.startChat);
        // For a friend, start-chat is enabled and VISIBLE while add-friend is GONE. For anyone
        // else, start-chat is disabled and GONE and add-friend is VISIBLE. Exactly one button
        // shows.
        startChat.setEnabled(data.isFriend);

        TextView startChat2 = itemView.findViewById(ResourceIds.startChat);
        startChat2.setVisibility(data.isFriend ? View.VISIBLE : View.GONE);

        TextView startChat12 = itemView.findViewById(ResourceIds.startChat);
        // A new instance per bind keeps the position and data current when the row is reused for
        // another user.
        startChat12.setOnClickListener(new ItemClickListenerTwo(0, position, this, data));

        TextView addFriend = itemView.findViewById(ResourceIds.addFriend);
        addFriend.setVisibility(data.isFriend ? View.GONE : View.VISIBLE);

        TextView addFriend1 = itemView.findViewById(ResourceIds.addFriend);
        addFriend1.setOnClickListener(new ItemClickListenerTwo(1, position, this, data));

        // CenterCrop is applied before RoundedCorners of radius dpToPx(4), so the corners are cut
        // from the already-cropped image.
        RequestBuilder<Drawable> load = Glide.with((CircleImageView) itemView.findViewById(ResourceIds.image)).load(data.avatarUrl);
        Transformation[] options = new Transformation[2];
        options[0] = new CenterCrop();
        int radus = DisplayUtils.dpToPx(4);
        options[1] = new RoundedCorners(radus);
        RequestOptions builder = new RequestOptions().transform(options);
        RequestBuilder<Drawable> build = load.apply(builder);
        build.into((CircleImageView) itemView.findViewById(ResourceIds.image));
    }

    public interface OnLikeItemListener {

        void onItemClick(int position, UserInfo data, LikeMeHolder holder);
    }

}
