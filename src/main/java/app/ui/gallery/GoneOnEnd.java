package app.ui.gallery;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

/**
 * Simple Animator callback that sets a view as {@code android.view.View#GONE} when the animation ends.
 *
 */
public final class GoneOnEnd implements YoYo.AnimatorCallback {

    public final View targetView;

    public GoneOnEnd(View targetView, long duration) {
        this.targetView = targetView;
    }

    @Override
    public void call(Animator animator) {
        // GONE also drops the view from layout, so siblings shift. A null targetView fails here.
        targetView.setVisibility(View.GONE);
    }
}
