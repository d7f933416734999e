/*
 * Epoxy model base for a gift-request row. bind fills the shared row with the avatar and handlers,
 * then shows the request text. Accessors named as the binder names them (avatarUrl, playing,
 * giftNum, desc, onClick, onSendClick) read and write the public fields the generated subclass
 * compares.
 */
package app.chat.message.model;

import android.view.View;

import app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A gift request: the bubble shows the request text, and the other side gets a send button
 * (onSendClick). MessageItemBinder's names are kept in the fields the generated model compares.
 */
public abstract class AskGiftBaseModel extends BaseMessageModel<AskGiftBaseModel.Holder> {
    /**
     * Holds the sender's avatar url despite its name; getAvatarUrl and setAvatarUrl use it.
     */
    public String image;
    public String giftId;
    /**
     * Boxed so that an unset count stays null; getGiftNum reports that as 0.
     */
    public Integer count;
    public String askGiftDesc;
    /**
     * The send button's handler; bind passes it whichever side sent the message, and only the
     * button text depends on the sender.
     */
    public Function1<? super View, Unit> clickAction;

    public static class Holder extends MessageHolder {
    }

    @Override
    public int getReceivedLayout() {
        return R.layout.item_message_ask_gift_received;
    }

    @Override
    public int getSentLayout() {
        return R.layout.item_message_ask_gift_sent;
    }

    @Override
    public void bind(Holder holder) {
        holder.bindRow(image, onClickListener, onLongClickListener);
        holder.setText(askGiftDesc);
        // Only the receiver of a request can agree to it.
        holder.setAction(isSendByCurrentUser ? null : holder.action.getContext().getString(R.string.message_send_gift),
                clickAction);
    }

    public String getAvatarUrl() {
        return image;
    }

    public void setAvatarUrl(String url) {
        image = url;
    }

    /**
     * isPlaying and setPlaying read and write the inherited isVip flag under the binder's name.
     */
    public boolean isPlaying() {
        return isVip;
    }

    public void setPlaying(boolean vip) {
        isVip = vip;
    }

    public int getGiftNum() {
        return count == null ? 0 : count;
    }

    public void setGiftNum(int num) {
        count = num;
    }

    public String getDesc() {
        return askGiftDesc;
    }

    public void setDesc(String desc) {
        askGiftDesc = desc;
    }

    public Function1<? super View, Unit> getOnClick() {
        return onClickListener;
    }

    public void setOnClick(Function1<? super View, Unit> listener) {
        onClickListener = listener;
    }

    public Function1<? super View, Unit> getOnSendClick() {
        return clickAction;
    }

    public void setOnSendClick(Function1<? super View, Unit> listener) {
        clickAction = listener;
    }
}
