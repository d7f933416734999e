/*
 * Makes a tap on the gallery toolbar's navigation icon act as a back press on the GalleryFragment
 * it holds.
 */
package app.ui.gallery2;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.onBackPressed();
    }

    public NavigationClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }
}
