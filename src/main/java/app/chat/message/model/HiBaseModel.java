/*
 * Epoxy model base for a greeting row. bind gives the shared row the avatar and the model's own
 * click and long-click handlers, shows the greeting text in the bubble, and puts the sender's
 * nickname in the action slot with no handler. The getters and setters carry the binder's names
 * and read or write the public fields that the generated model compares.
 */
package app.chat.message.model;

import android.view.View;

import app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A greeting (hi or hi back) with the sender's nickname.
 */
public abstract class HiBaseModel extends BaseMessageModel<HiBaseModel.HiModelHolder> {
    /**
     * Greeting text for the bubble, exposed as text.
     */
    public String textMessage;
    public String imageUrl;
    public String userNickname;
    public Function1<? super View, Unit> clickListener;
    public Function1<? super View, Boolean> longClickListener;
    /**
     * Read by isPlaying; bind does not use it.
     */
    public boolean vip;

    public static class HiModelHolder extends MessageHolder {
    }

    @Override
    public int getReceivedLayout() {
        return R.layout.item_message_hi_received;
    }

    @Override
    public int getSentLayout() {
        return R.layout.item_message_hi_sent;
    }

    @Override
    public void bind(HiModelHolder holder) {
        holder.bindRow(imageUrl, clickListener, longClickListener);
        holder.setText(textMessage);
        // The nickname fills the action slot only as a label, since its handler is null.
        holder.setAction(userNickname, null);
    }

    public boolean isPlaying() {
        return vip;
    }

    public void setPlaying(boolean value) {
        vip = value;
    }

    public Function1<? super View, Unit> getOnClick() {
        return clickListener;
    }

    public void setOnClick(Function1<? super View, Unit> listener) {
        clickListener = listener;
    }

    public String getAvatarUrl() {
        return imageUrl;
    }

    public void setAvatarUrl(String value) {
        imageUrl = value;
    }

    public String getNickname() {
        return userNickname;
    }

    public void setNickname(String value) {
        userNickname = value;
    }

    public String getText() {
        return textMessage;
    }

    public void setText(String value) {
        textMessage = value;
    }

    public Function1<? super View, Boolean> getOnLongClick() {
        return longClickListener;
    }

    public void setOnLongClick(Function1<? super View, Boolean> listener) {
        longClickListener = listener;
    }
}
