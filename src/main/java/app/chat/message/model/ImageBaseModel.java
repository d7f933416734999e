/*
 * Epoxy model base for an image row. bind sets the avatar and handlers on the shared row, passes
 * no bubble text, and loads the thumbnail. When a sizeProvider is set, it resizes the image view
 * from the stored width and height, and the picture gets its own tap handler. In the accessors,
 * message holds the avatar url and image holds the thumbnail url.
 */
package app.chat.message.model;

import android.view.View;

import kotlin.jvm.functions.Function2;
import app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An image bubble: the thumbnail at the size that sizeProvider gives for the image's width and
 * height.
 */
public abstract class ImageBaseModel extends BaseMessageModel<ImageBaseModel.ImageModelHolder> {
    public String image;
    /**
     * Holds the sender's avatar url, not message text; getAvatarUrl and setAvatarUrl use it.
     */
    public String message;
    public int imgHeight;
    public int imgWidth;
    /**
     * Handler for taps on the picture itself, kept apart from clickListener, which bindRow
     * receives.
     */
    public Function1<? super View, Unit> clickAction;
    public Function2<Integer, Integer, int[]> sizeProvider;
    public Function1<? super View, Unit> clickListener;
    public Function1<? super View, Boolean> longClickListener;
    public boolean vip;

    public static class ImageModelHolder extends MessageHolder {
    }

    @Override
    public int getReceivedLayout() {
        return R.layout.item_message_image_received;
    }

    @Override
    public int getSentLayout() {
        return R.layout.item_message_image_sent;
    }

    @Override
    public void bind(ImageModelHolder holder) {
        holder.bindRow(message, clickListener, longClickListener);
        holder.setText(null);
        holder.setImage(image);
        // Without a provider, the view keeps whatever size its layout params already hold.
        if (sizeProvider != null) {
            // Width goes first and height second, as ImageSizeProvider expects; for example, 800
            // by 400 gives 160 dp wide and 80 dp high.
            int[] size = sizeProvider.invoke(imgWidth, imgHeight);
            holder.image.getLayoutParams().width = size[0];
            holder.image.getLayoutParams().height = size[1];
        }
        // A null action clears the listener; otherwise the method reference adapts the Kotlin
        // function to View.OnClickListener.
        holder.image.setOnClickListener(clickAction == null ? null : clickAction::invoke);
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
        return message;
    }

    public void setAvatarUrl(String value) {
        message = value;
    }

    public String getThumbnailUrl() {
        return image;
    }

    public void setThumbnailUrl(String value) {
        image = value;
    }

    public int getHeight() {
        return imgHeight;
    }

    public void setHeight(int value) {
        imgHeight = value;
    }

    public int getWidth() {
        return imgWidth;
    }

    public void setWidth(int value) {
        imgWidth = value;
    }

    public Function2<Integer, Integer, int[]> getSizeProvider() {
        return sizeProvider;
    }

    public void setSizeProvider(Function2<Integer, Integer, int[]> value) {
        sizeProvider = value;
    }

    public Function1<? super View, Boolean> getOnLongClick() {
        return longClickListener;
    }

    public void setOnLongClick(Function1<? super View, Boolean> listener) {
        longClickListener = listener;
    }
}
