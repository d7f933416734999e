/*
 * Epoxy model base for a text row: bind hands the avatar url and both click handlers to the shared
 * row, then shows the text. Its accessors map the binder's property names onto the public fields
 * and inherited listeners, so a value set through either name changes the same state.
 */
package app.chat.message.model;

import android.view.View;

import app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Text bubble (also questions and answers). MessageItemBinder sets isMe, avatarUrl, isPlaying (the
 * VIP flag), onClick (the avatar), onLongClick and text; they are kept in the fields that the
 * generated TextMessageModel compares.
 */
public abstract class ChatTextBaseModel extends BaseMessageModel<ChatTextBaseModel.Holder> {
    /**
     * Text shown in the bubble; bind passes it to setText unchanged.
     */
    public String textMessage;
    /**
     * The sender's avatar url, read by bind and by getAvatarUrl.
     */
    public String imageUrl;

    public static class Holder extends MessageHolder {
    }

    @Override
    public int getReceivedLayout() {
        return R.layout.item_message_text_received;
    }

    @Override
    public int getSentLayout() {
        return R.layout.item_message_text_sent;
    }

    @Override
    public void bind(Holder holder) {
        holder.bindRow(imageUrl, onClickListener, onLongClickListener);
        holder.setText(textMessage);
    }

    public String getAvatarUrl() {
        return imageUrl;
    }

    public void setAvatarUrl(String url) {
        imageUrl = url;
    }

    /**
     * Maps isPlaying onto the inherited isVip and keeps no playback state of its own.
     */
    public boolean isPlaying() {
        return isVip;
    }

    public void setPlaying(boolean vip) {
        isVip = vip;
    }

    public Function1<? super View, Unit> getOnClick() {
        return onClickListener;
    }

    public void setOnClick(Function1<? super View, Unit> listener) {
        onClickListener = listener;
    }

    public Function1<? super View, Boolean> getOnLongClick() {
        return onLongClickListener;
    }

    public void setOnLongClick(Function1<? super View, Boolean> listener) {
        onLongClickListener = listener;
    }

    public String getText() {
        return textMessage;
    }

    public void setText(String text) {
        textMessage = text;
    }
}
