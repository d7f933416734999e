package app.chat.message.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.bumptech.glide.Glide;

import app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The views of one message row (layouts item_message_*_sent / _received): the sender's avatar, the
 * bubble, its text, its image and an action text under it.
 */
public class MessageHolder extends EpoxyHolder {
    public ImageView avatar;
    public View bubble;
    public TextView text;
    public ImageView image;
    public TextView action;

    @Override
    protected void bindView(@NonNull View itemView) {
        avatar = itemView.findViewById(R.id.messageAvatar);
        bubble = itemView.findViewById(R.id.messageBubble);
        text = itemView.findViewById(R.id.messageText);
        image = itemView.findViewById(R.id.messageImage);
        action = itemView.findViewById(R.id.messageAction);
    }

    /** Shows the avatar; a tap on it runs onAvatar, a long press on the bubble runs onLongClick. */
    public void bindRow(String avatarUrl, Function1<? super View, Unit> onAvatar,
            Function1<? super View, Boolean> onLongClick) {
        load(avatar, avatarUrl);
        avatar.setOnClickListener(onAvatar == null ? null : onAvatar::invoke);
        bubble.setOnLongClickListener(onLongClick == null ? null : new ViewLongClickAdapter(onLongClick));
    }

    public void setText(CharSequence value) {
        text.setText(value);
        text.setVisibility(value == null || value.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setAction(CharSequence value, Function1<? super View, Unit> onClick) {
        action.setText(value);
        action.setVisibility(value == null ? View.GONE : View.VISIBLE);
        action.setOnClickListener(onClick == null ? null : onClick::invoke);
    }

    /** Loads url into view; an empty url leaves the placeholder and hides nothing. */
    public static void load(ImageView view, String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(view).load(url).placeholder(R.drawable.message_image_placeholder).into(view);
        } else {
            Glide.with(view).clear(view);
            view.setImageResource(R.drawable.message_image_placeholder);
        }
    }

    public void setImage(String url) {
        image.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null) {
            load(image, url);
        }
    }
}
