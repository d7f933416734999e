package app.ui.gallery;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

/**
 * Simple Animator callback that sets a view as {@code android.view.View#INVISIBLE} when the animation ends.
 *
 */
public final class InvisibleOnEnd implements YoYo.AnimatorCallback {

    public final View targetView;

    public InvisibleOnEnd(View targetView, long duration) {
        this.targetView = targetView;
    }

    @Override
    public void call(Animator animator) {
        // INVISIBLE keeps the view's layout space. A null targetView fails here, not at
        // construction.
        targetView.setVisibility(View.INVISIBLE);
    }
}
