/*
 * Fills a conversation row from one UserInfo: name, age, online flag, an emptied location and an
 * avatar loaded with Glide with cropped, rounded corners. The start-chat button is always shown
 * and the add-friend button is always hidden. Each bind attaches a new ConversationClickListener
 * to start-chat, carrying this holder, the user and the position. A click later goes through that
 * listener to the holder's OnItemClickListener.
 */
package app.friends;

import android.graphics.drawable.Drawable;
import android.view.View;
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
import com.cysatix.live.init.view.CircleImageView;

public final class ConversationHolder extends BaseViewHolder2 {

    public final View itemView;

    /**
     * Set by ConversationAdapter right after construction and may be null.
     * ConversationClickListener reads it only when a click happens.
     */
    public OnItemClickListener listener;

    public ConversationHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public interface OnItemClickListener {

        /**
         * Receives the position and user captured when the row was bound, plus the holder whose
         * start-chat button was clicked.
         */
        void onItemClick(int position, UserInfo data, ConversationHolder holder);

    }

    @Override
    public void bind(int position, Object dataObj) {
        // dataObj must be a UserInfo; any other type throws ClassCastException here.
        UserInfo data = (UserInfo) dataObj;
        View itemView = this.itemView;

        TextView name = itemView.findViewById(ResourceIds.name);
        name.setText(data.nickname);

        // Recycled holders may arrive with the age view hidden or shown, so both branches set its
        // visibility. INVISIBLE keeps the view's space in the layout and leaves its old text in
        // place.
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
        // The online flag is expressed only through the view's enabled state, not through its
        // text.
        onlineState.setEnabled(data.online);

        TextView location = itemView.findViewById(ResourceIds.location);
        // Location is cleared on every bind, so a recycled row never keeps an earlier user's text.
        location.setText("");

        TextView startChat = itemView.findViewById(ResourceIds.startChat);
        startChat.setVisibility(View.VISIBLE);
        TextView addFriend = itemView.findViewById(ResourceIds.addFriend);
        addFriend.setVisibility(View.GONE);

        TextView startChat1 = itemView.findViewById(ResourceIds.startChat);
        // A new listener per bind replaces the one from the row's previous user, so a click
        // reports the current position and data.
        startChat1.setOnClickListener(new ConversationClickListener(this, data, position));

        RequestBuilder<Drawable> load = Glide.with((CircleImageView) itemView.findViewById(ResourceIds.image)).load(data.avatarUrl);
        // CenterCrop runs before RoundedCorners, so the avatar first fills the view and then gets
        // corners of radius dpToPx(4).
        Transformation[] options = new Transformation[2];
        options[0] = new CenterCrop();
        int radus = DisplayUtils.dpToPx(4);
        options[1] = new RoundedCorners(radus);
        RequestOptions builder = new RequestOptions().transform(options);
        RequestBuilder<Drawable> build = load.apply(builder);
        build.into((CircleImageView) itemView.findViewById(ResourceIds.image));
    }
}
