/*
 * One-shot layout listener that tilts a label by -45 degrees once it has been measured and shifts
 * it right and down by the same amount.
 */
package app.coins;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

public final class RotateOnLayoutListener implements View.OnLayoutChangeListener {
    public final TextView target;

    public RotateOnLayoutListener(TextView textview) {
        this.target = textview;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view != null) {
            // Removed first so the rotation and shift are applied once, not on every later layout.
            view.removeOnLayoutChangeListener(this);
            int measuredWidth = target.getMeasuredWidth();
            int measuredHeight = target.getMeasuredHeight();
            // Shift applied on both axes once the label is rotated by -45 degrees
            float offset = (((float) measuredWidth) / ((float) Math.sqrt(2.0d)) - ((float) measuredHeight) / ((float) Math.sqrt(2.0d))) / 2.0f + measuredHeight / 5;
            // For a 100x20 label: 100/√2 ≈ 70.71, 20/√2 ≈ 14.14, half the gap ≈ 28.28, plus 20/5 =
            // 4 (integer division) gives about 32.28.
            AnimatorSet animatorSet = new AnimatorSet();
            // A 1 ms duration makes the change appear at once while still going through property
            // animators.
            animatorSet.setDuration(1);
            animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(target, "rotation", new float[]{-45.0f}), ObjectAnimator.ofFloat(target, "translationX", new float[]{offset}), ObjectAnimator.ofFloat(target, "translationY", new float[]{offset})});
            animatorSet.start();
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        throw null;
    }
}
