// Stand-in for SparkButton (com.varunest:sparkbutton): a checkable heart-like button that pops when played.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Shows a filled star when checked and an outlined one otherwise; playAnimation gives it a short pop. */
public class SparkButton extends FrameLayout {
    private final ImageView imageView;
    private boolean checked;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SparkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setClickable(true);
        showState();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        showState();
    }

    public boolean isChecked() {
        return checked;
    }

    public void playAnimation() {
        imageView.animate().cancel();
        imageView.setScaleX(0.4f);
        imageView.setScaleY(0.4f);
        imageView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    private void showState() {
        imageView.setImageResource(checked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
