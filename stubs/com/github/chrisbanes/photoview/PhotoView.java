// Stand-in for PhotoView (com.github.chrisbanes:PhotoView): an image view that zooms with a pinch between its minimum and maximum scale.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** Pinch zoom scales the view; taps still reach its click listener. */
public class PhotoView extends AppCompatImageView {
    private final ScaleGestureDetector scaleDetector;
    private float minimumScale = 1f;
    private float maximumScale = 3f;
    private float scale = 1f;
    private boolean zoomable = true;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    /**
     * This stub does not check that the minimum stays below the maximum, whereas PhotoView throws
     * IllegalArgumentException when it does not.
     */
    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
        setScale(scale);
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
        setScale(scale);
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            setScale(1f);
        }
    }

    public float getScale() {
        return scale;
    }

    /**
     * This stub clamps the value and scales the whole view. PhotoView scales the image matrix
     * inside the view, and it throws for a scale outside the minimum–maximum range.
     */
    public void setScale(float scale) {
        this.scale = Math.max(minimumScale, Math.min(maximumScale, scale));
        setScaleX(this.scale);
        setScaleY(this.scale);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
