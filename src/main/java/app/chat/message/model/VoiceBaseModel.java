/*
 * Gives BaseMessageModel the received and sent voice layouts, and in bind fills a MessageHolder.
 * The avatar gets its tap and long-press listeners, the text shows the length with a trailing
 * quote mark, the action view shows a state marker, and a bubble tap runs action. The getter and
 * setter pairs read and write the public fields under other names. For example, isCurrent maps to
 * playing, while isPlaying maps to vip.
 */
package app.chat.message.model;

import android.view.View;

import kotlin.jvm.functions.Function0;
import app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A voice note: its length in seconds, whether it was played (hasRead) and whether it is playing
 * now (playing); a tap on the bubble runs action.
 */
public abstract class VoiceBaseModel extends BaseMessageModel<VoiceBaseModel.VoiceModelHolder> {
    public String image;
    public Integer length;
    public boolean playing;
    public boolean hasRead;
    public Function0<Unit> action;
    public Function1<? super View, Unit> clickListener;
    public Function1<? super View, Boolean> longClickListener;
    public boolean vip;

    public static class VoiceModelHolder extends MessageHolder {
    }

    @Override
    public int getReceivedLayout() {
        return R.layout.item_message_voice_received;
    }

    @Override
    public int getSentLayout() {
        return R.layout.item_message_voice_sent;
    }

    @Override
    public void bind(VoiceModelHolder holder) {
        holder.bindRow(image, clickListener, longClickListener);
        // A length of 12 shows 12". A null length is turned into the text null by string
        // concatenation.
        holder.setText(length + "\"");
        // playing comes first and shows one marker whatever hasRead is. Otherwise an unplayed note
        // shows a second marker, and a played note passes null, which setAction turns into a
        // hidden action view. The action view never gets a click listener here.
        holder.setAction(playing ? "\u25A0" : hasRead ? null : "\u25CF", null);
        // The lambda drops the view argument, because action takes no arguments. A null action
        // removes the listener a recycled holder may still carry.
        holder.bubble.setOnClickListener(action == null ? null : v -> action.invoke());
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
        return image;
    }

    public void setAvatarUrl(String value) {
        image = value;
    }

    /**
     * Returns 0 when length is unset, where unboxing a null Integer would throw.
     */
    public int getDuration() {
        return length == null ? 0 : length;
    }

    /**
     * The int is boxed on assignment, so after this call length is not null.
     */
    public void setDuration(int value) {
        length = value;
    }

    public boolean isCurrent() {
        return playing;
    }

    public void setCurrent(boolean value) {
        playing = value;
    }

    public boolean getHasPlayed() {
        return hasRead;
    }

    public void setHasPlayed(boolean value) {
        hasRead = value;
    }

    public Function0<Unit> getOnPlayListener() {
        return action;
    }

    public void setOnPlayListener(Function0<Unit> value) {
        action = value;
    }

    public Function1<? super View, Boolean> getOnLongClick() {
        return longClickListener;
    }

    public void setOnLongClick(Function1<? super View, Boolean> listener) {
        longClickListener = listener;
    }
}
