/*
 * Gives BaseMessageModel the received and sent call layouts, and in bind shows the avatar with its
 * listeners, the call status as text, and a bubble tap. The getter and setter pairs rename the
 * public fields. getOnLongClick and setOnLongClick read and write clickAction, which the bubble
 * tap uses, while the bubble long press uses longClickListener.
 */
package app.chat.message.model;

import android.view.View;

import app.call.CallStatusMessages;
import pb.Conversation;
import app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A call record: its status; a tap on the bubble (clickAction, which MessageItemBinder sets as
 * onLongClick) starts a call back.
 */
public abstract class VoiceCallBaseModel extends BaseMessageModel<VoiceCallBaseModel.VoiceCallModelHolder> {
    public String userImage;
    public Conversation.ChatCallStatus status;
    public Function1<? super View, Unit> clickAction;
    public Function1<? super View, Unit> clickListener;
    public Function1<? super View, Boolean> longClickListener;
    public boolean vip;

    public static class VoiceCallModelHolder extends MessageHolder {
    }

    @Override
    public int getReceivedLayout() {
        return R.layout.item_message_call_received;
    }

    @Override
    public int getSentLayout() {
        return R.layout.item_message_call_sent;
    }

    @Override
    public void bind(VoiceCallModelHolder holder) {
        holder.bindRow(userImage, clickListener, longClickListener);
        // The status text comes from CallStatusMessages, using the text view's context. If that
        // text is null or empty, setText hides the text view.
        holder.setText(CallStatusMessages.getStatusMessage(holder.text.getContext(), status));
        // clickAction receives the bubble view itself. A null clickAction clears the listener left
        // on a recycled holder.
        holder.bubble.setOnClickListener(clickAction == null ? null : clickAction::invoke);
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
        return userImage;
    }

    public void setAvatarUrl(String value) {
        userImage = value;
    }

    public Conversation.ChatCallStatus getCallStatus() {
        return status;
    }

    public void setCallStatus(Conversation.ChatCallStatus value) {
        status = value;
    }

    public Function1<? super View, Unit> getOnLongClick() {
        return clickAction;
    }

    public void setOnLongClick(Function1<? super View, Unit> value) {
        clickAction = value;
    }
}
