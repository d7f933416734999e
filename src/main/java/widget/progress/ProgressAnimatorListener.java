/*
 * Forwards each animated value to a CircularProgressBar. In indeterminate mode the value goes
 * through the static methods b and c, and otherwise it becomes the bar's progress.
 */
package widget.progress;

import android.animation.ValueAnimator;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressBar bar;
    public ProgressAnimatorListener(CircularProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        // Values that are not Float become null, and such an update is skipped.
        Number number = (Float)(!(animatedValue instanceof Float) ? null : animatedValue);
        //noinspection ConstantConditions
        if (number != null) {
            float newValue = number.floatValue();
            if (this.bar.getIndeterminateMode()) {
                CircularProgressBar.b(this.bar, newValue);
            } else {
                this.bar.setProgress(newValue);
            }

            if (this.bar.getIndeterminateMode()) {
                // Maps a value on a 0 to 100 scale to degrees; for example, 25 gives 90.
                float progressAngle = newValue * (float)360 / (float)100;
                CircularProgressBar progressBar = this.bar;
                // The boolean result of e on the bar's y decides the sign, so a value of 25 passes
                // either 360 or 180 to c.
                CircularProgressBar.c(progressBar, (float)270 + (progressBar.e(progressBar.y)?progressAngle:-progressAngle));
            }
        }
    }
}
