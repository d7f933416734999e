/*
 * Epoxy model base for a sent-gift row. bind shows the message text in the bubble and puts the
 * gift's title in the action slot with no handler, looking the title up by serial number in the
 * gift list. It keeps its click, long-click and vip state in fields of its own, and the
 * binder-named accessors read and write those fields.
 */
package app.chat.message.model;

import android.view.View;

import java.util.List;

import app.config.CallParams;
import app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A sent gift: the gift's name from the gift list (specs) and the message text. MessageItemBinder's
 * names (giftSpecs, avatarUrl, desc, ...) are kept in the fields the generated model compares.
 */
public abstract class GiftBaseModel extends BaseMessageModel<GiftBaseModel.GiftModelHolder> {
    public String image;
    public String giftId;
    public String giftName;
    public List<CallParams> specs;
    public Function1<? super View, Unit> clickListener;
    public Function1<? super View, Boolean> longClickListener;
    public boolean vip;

    public static class GiftModelHolder extends MessageHolder {
    }

    @Override
    public int getReceivedLayout() {
        return R.layout.item_message_gift_received;
    }

    @Override
    public int getSentLayout() {
        return R.layout.item_message_gift_sent;
    }

    @Override
    public void bind(GiftModelHolder holder) {
        holder.bindRow(image, clickListener, longClickListener);
        // The title falls back to the raw giftId when specs is null or when no spec matches.
        String title = giftId;
        if (specs != null) {
            // The loop does not stop at a match, so with duplicate sn values the last match wins;
            // for example, specs [A(sn "7"), B(sn "7")] with giftId "7" gives B's title.
            for (CallParams spec : specs) {
                // Calling equals on spec.sn after the null check means a null sn is skipped and a
                // null giftId matches nothing.
                if (spec.sn != null && spec.sn.equals(giftId)) {
                    title = spec.title;
                }
            }
        }
        holder.setText(giftName);
        holder.setAction(title, null);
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

    public List<CallParams> getGiftSpecs() {
        return specs;
    }

    public void setGiftSpecs(List<CallParams> value) {
        specs = value;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String value) {
        giftId = value;
    }

    public String getDesc() {
        return giftName;
    }

    public void setDesc(String value) {
        giftName = value;
    }

    public Function1<? super View, Boolean> getOnLongClick() {
        return longClickListener;
    }

    public void setOnLongClick(Function1<? super View, Boolean> listener) {
        longClickListener = listener;
    }
}
