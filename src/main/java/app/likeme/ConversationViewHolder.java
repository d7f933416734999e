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

import e.e.a.j;
import e.e.a.p.t;
import e.e.a.p.x.c.a0;

import j0.t.c.i;

import unnamed.ItemClickListenerOne;

/**
 * Row for the like-me list. The adapter fills the two listener fields after construction, and
 * either may be null.
 */
public final class ConversationViewHolder extends BaseViewHolder2 {
    public ConversationItemAction addFriendListener;
    public ConversationItemAction startChatListener;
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
            // Even positions get the first background colour and odd positions the second, so
            // adjacent rows alternate. The result depends on the position passed to bind.
            if (position % 2 == 0) {
                ((FrameLayout) view.findViewById(ResourceIds.flParent))
                        .setBackgroundColor(view.getResources().getColor(R.color.like_me_bg_one));
            } else {
                ((FrameLayout) view.findViewById(ResourceIds.flParent))
                        .setBackgroundColor(view.getResources().getColor(R.color.like_me_bg_two));
            }
            TextView textView = (TextView) view.findViewById(ResourceIds.name);
            i.b(textView, "name");
            textView.setText(userInfo.nickname);
            // An age of zero or below makes the age view INVISIBLE (4), keeping its space. Its old
            // text is left in place but hidden.
            if (userInfo.age > 0) {
                TextView textView2 = (TextView) view.findViewById(ResourceIds.age);
                i.b(textView2, "age");
                textView2.setText(String.valueOf(userInfo.age));
                TextView textView3 = (TextView) view.findViewById(ResourceIds.age);
                i.b(textView3, "age");
                textView3.setVisibility(0);
            } else {
                TextView textView4 = (TextView) view.findViewById(ResourceIds.age);
                i.b(textView4, "age");
                textView4.setVisibility(4);
            }
            TextView textView5 = (TextView) view.findViewById(ResourceIds.onlineState);
            i.b(textView5, "onlineState");
            // Online state is shown through the view's enabled state, not its visibility.
            textView5.setEnabled(userInfo.online);
            TextView textView6 = (TextView) view.findViewById(ResourceIds.location);
            i.b(textView6, "location");
            // The location text is always cleared, whatever the user holds.
            textView6.setText("");
            TextView textView7 = (TextView) view.findViewById(ResourceIds.startChat);
            i.b(textView7, "startChat");
            textView7.setEnabled(userInfo.isFriend);
            // Start chat is VISIBLE (0) only for friends, and add friend only for non-friends.
            // GONE (8) removes the other one, so exactly one of the two shows.
            TextView textView8 = (TextView) view.findViewById(ResourceIds.startChat);
            i.b(textView8, "startChat");
            textView8.setVisibility(userInfo.isFriend ? 0 : 8);
            ((TextView) view.findViewById(ResourceIds.startChat)).setOnClickListener(new ItemClickListenerOne(0, position, this, userInfo));
            // Both click listeners are rebuilt on every bind with the current position, holder and
            // user, so a recycled row never acts on an earlier item.
            TextView textView9 = (TextView) view.findViewById(ResourceIds.addFriend);
            i.b(textView9, "addFriend");
            textView9.setVisibility(!userInfo.isFriend ? 0 : 8);
            ((TextView) view.findViewById(ResourceIds.addFriend)).setOnClickListener(new ItemClickListenerOne(1, position, this, userInfo));
            j<Drawable> requestBuilder = e.e.a.c.e((CircleImageView) view.findViewById(ResourceIds.image)).q(userInfo.avatarUrl);
            e.e.a.t.a<e.e.a.t.e_2> options = new e.e.a.t.e_2();
            requestBuilder.J_2(options.F(new t[]{new e.e.a.p.x.c.i(), new a0(e.d.a.b.c.a(4))}))
                    .O((CircleImageView) view.findViewById(ResourceIds.image));
            return;
        }
        // A null item throws instead of binding.
        i.g("data");
        throw null;
    }
}
