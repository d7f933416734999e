/*
 * Binds a notice row: the icon, title, content and unread badge go into a NoticeEntryHolder, and a
 * tap on the row passes the tapped view to onClick. The holder's bindView must have run first,
 * since each view access throws UninitializedPropertyAccessException while its field is still
 * null.
 */
package app.chat.entrance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysatix.live.R;

public abstract class NoticeEntryModel extends com.airbnb.epoxy.EpoxyModelWithHolder<NoticeEntryHolder> {
    /**
     * Zero means unset, and bind then shows ic_okdating_circle.
     */
    public int iconResId;
    public float badgeTextSize=12;

    public String title;
    public int unreadCount;
    public String content;
    public kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onClick;

    @Override
    public void bind(NoticeEntryHolder holder) {
        if (holder==null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        // Uses a local copy, so the fallback never writes back into the field and the model keeps
        // the state it had when added.
        int iconResId = this.iconResId;
        if(iconResId ==0)
            iconResId = R.drawable.ic_okdating_circle;
        ImageView icon = holder.icon;
        if (icon == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }
        icon.setImageResource(iconResId);
        TextView nameView = holder.name;
        if (nameView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("name");
            throw null;
        }
        nameView.setText(title);
        TextView messageView = holder.message;
        if (messageView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("message");
            throw null;
        }
        messageView.setText(content);
        // The badge text and size are set even when the badge is hidden. INVISIBLE keeps its
        // space, so a count of 0 leaves the layout the same as when it shows "3".
        holder.getBadge().setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.getBadge().setText(String.valueOf(unreadCount));
        // TextView reads this value as scaled pixels; the default is 12.
        holder.getBadge().setTextSize(badgeTextSize);
        View item = holder.item;
        if (item == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Read at tap time, so a null onClick makes the tap do nothing.
                kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onClick = NoticeEntryModel.this.onClick;
                if (onClick != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    onClick.invoke(it);
                }
            }
        });
    }
}
