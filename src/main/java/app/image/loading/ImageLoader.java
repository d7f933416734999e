package app.image.loading;

import android.content.Context;
import android.widget.ImageView;

/**
 * Абстракция загрузки изображений: задаёт, как по адресу заполняется {@link ImageView}.
 */
public interface ImageLoader {
    /**
     * Implementations fill imageView from imageUrl, using the context given with each call.
     */
    void loadImage(Context context, ImageView imageView, String imageUrl);
}
