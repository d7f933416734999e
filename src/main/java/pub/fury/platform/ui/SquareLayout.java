package pub.fury.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout kept square: its width spec is used for both sides, and measureSquare gets it first.
 */
public class SquareLayout extends FrameLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureSquare(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void measureSquare(int measureSpec) {
    }
}
