/*
 * Removes an image on click: each click reads the holder's current image data and passes it, with
 * the holder's outer fragment, to EditPictureFragment.removeImage.
 */
package app.editprofile;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {
    public final EditPictureFragment.ImageItemView holder;

    public ImageClickListener(EditPictureFragment.ImageItemView imageItemView) {
        this.holder = imageItemView;
    }

    @Override
    public final void onClick(View view) {
        EditPictureFragment.ImageItemView holder2 = this.holder;
        EditPictureFragment.removeImage(holder2.outer, holder2.getImageData());
    }
}
