/*
 * An ImageView that clips its image to a circle or rounded rectangle, can tint it, and strokes
 * borders around it. The constructor reads styled attributes and fills the corner radius arrays;
 * onSizeChanged derives the content and border rectangles and the circle radius from the view
 * size; onDraw relies on those. The image is drawn into an offscreen layer, masked to the shape
 * with a Porter-Duff mode chosen by API level, optionally tinted, and then borders are stroked on
 * the normal canvas.
 */
package com.cysatix.live.init.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.live.main.Styleable;

public class CornerImageView extends AppCompatImageView {

    /**
     * When false, onDraw scales the image down so the borders fit around it.
     */
    public boolean borderInside;
    public int borderWidth;
    /**
     * Opaque white is the default for both border colors.
     */
    public int borderColor = 0xFFFFFFFF;
    public int innerBorderWidth;
    public int innerBorderColor = 0xFFFFFFFF;

    /**
     * When above 0 it applies to all four corners and the per-corner values are ignored.
     */
    public int cornerRadius;
    public int cornerRadiusTopLeft;
    public int cornerRadiusTopRight;
    public int cornerRadiusBottomLeft;
    public int cornerRadiusBottomRight;

    public boolean isCircle;

    public Paint paint;
    public Path clipPath;
    public Xfermode xfermode;
    public RectF contentRect;
    public RectF borderRect;

    /**
     * addRoundRect radii as x,y pairs for top-left, top-right, bottom-right, bottom-left; outer
     * shapes the border stroke, inner the clip.
     */
    public float[] outerRadii;
    public float[] innerRadii;

    /**
     * 0 means no tint.
     */
    public int maskColor;

    public int viewWidth;
    public int viewHeight;

    public float circleRadius;

    /**
     * Android P以上使用
     */
    public Path maskPath;


    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.NiceImageView, 0, 0);
        int count = typedArray.getIndexCount();
        // attr values are indices into the NiceImageView styleable array
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 10) {
                borderInside = typedArray.getBoolean(attr, borderInside);
            } else if (attr == 9) {
                isCircle = typedArray.getBoolean(attr, isCircle);
            } else if (attr == 1) {
                borderWidth = typedArray.getDimensionPixelSize(attr, borderWidth);
            } else if (attr == 0) {
                borderColor = typedArray.getColor(attr, borderColor);
            } else if (attr == 8) {
                innerBorderWidth = typedArray.getDimensionPixelSize(attr, innerBorderWidth);
            } else if (attr == 7) {
                innerBorderColor = typedArray.getColor(attr, innerBorderColor);
            } else if (attr == 4) {
                cornerRadius = typedArray.getDimensionPixelSize(attr, cornerRadius);
            } else if (attr == 5) {
                cornerRadiusTopLeft = typedArray.getDimensionPixelSize(attr, cornerRadiusTopLeft);
            } else if (attr == 6) {
                cornerRadiusTopRight = typedArray.getDimensionPixelSize(attr, cornerRadiusTopRight);
            } else if (attr == 2) {
                cornerRadiusBottomLeft = typedArray.getDimensionPixelSize(attr, cornerRadiusBottomLeft);
            } else if (attr == 3) {
                cornerRadiusBottomRight = typedArray.getDimensionPixelSize(attr, cornerRadiusBottomRight);
            } else if (attr == 11) {
                maskColor = typedArray.getColor(attr, maskColor);
            }
        }
        typedArray.recycle();
        outerRadii = new float[8];
        innerRadii = new float[8];

        borderRect = new RectF();
        contentRect = new RectF();

        paint = new Paint();
        clipPath = new Path();
        // At API 27 and below the shape is drawn with DST_IN; newer versions draw the rectangle
        // minus the shape with DST_OUT, which needs maskPath.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            xfermode = new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT);
            maskPath = new Path();
        }
        if (!isCircle) {
            if (cornerRadius > 0) {
                for (int i = 0; i < outerRadii.length; i++) {
                    outerRadii[i] = cornerRadius;
                    // Shrunk by half the border so the clip follows the stroke's inside: radius 10
                    // with border 4 gives 8.
                    innerRadii[i] = cornerRadius - borderWidth / 2f;
                }
            } else {
                outerRadii[1] = outerRadii[0] = cornerRadiusTopLeft;
                outerRadii[3] = outerRadii[2] = cornerRadiusTopRight;
                outerRadii[5] = outerRadii[4] = cornerRadiusBottomRight;
                outerRadii[7] = outerRadii[6] = cornerRadiusBottomLeft;

                innerRadii[0] = innerRadii[1] = cornerRadiusTopLeft - borderWidth / 2f;
                innerRadii[2] = innerRadii[3] = cornerRadiusTopRight - borderWidth / 2f;
                innerRadii[4] = innerRadii[5] = cornerRadiusBottomRight - borderWidth / 2f;
                innerRadii[6] = innerRadii[7] = cornerRadiusBottomLeft - borderWidth / 2f;
            }
        }

        // Keeps any inner border out of onDraw's scale for rounded rectangles, since only circles
        // draw one.
        if (!isCircle) {
            innerBorderWidth = 0;
        }
    }

    /**
     * The radius is the stroke's center line, so callers subtract half the width.
     */
    public final void drawCircleBorder(Canvas canvas, int borderWidth, int borderColor, float radius) {
        configurePaint(borderWidth, borderColor);
        clipPath.addCircle(viewWidth / 2f, viewHeight / 2f, radius, Path.Direction.CCW);
        canvas.drawPath(clipPath, paint);
    }

    /**
     * Resets the shared clipPath for reuse, so callers add their shape after this call.
     */
    public final void configurePaint(int borderWidth, int borderColor) {
        clipPath.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The layer keeps the Porter-Duff masking on the image's own pixels; restore composites it
        // and also undoes the scale, so borders draw at full size.
        canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);
        if (!borderInside) {
            // Shrinks about the center: width 100 with border 4 and no inner border gives 92/100 =
            // 0.92.
            float scaleWidth = (viewWidth - 2 * borderWidth - 2 * innerBorderWidth) * 1f / viewWidth;
            float scaleHeight = (viewHeight - 2 * borderWidth - 2 * innerBorderWidth) * 1f / viewHeight;
            canvas.scale(scaleWidth, scaleHeight, viewWidth / 2f, viewHeight / 2f);
        }
        super.onDraw(canvas);
        // The last border draw left the paint as a stroke; reset before filling.
        paint.reset();
        clipPath.reset();
        if (isCircle) {
            clipPath.addCircle(viewWidth / 2f, viewHeight / 2f, circleRadius, Path.Direction.CCW);
        } else {
            clipPath.addRoundRect(contentRect, innerRadii, Path.Direction.CCW);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(clipPath, paint);
        } else {
            // maskPath becomes contentRect minus the shape, the corners, which DST_OUT erases; it
            // is reset afterwards so the next draw starts empty.
            maskPath.addRect(contentRect, Path.Direction.CCW);
            maskPath.op(clipPath, android.graphics.Path.Op.DIFFERENCE);
            canvas.drawPath(maskPath, paint);
            maskPath.reset();
        }
        paint.setXfermode(null);
        // Drawn inside the layer with normal blending, so the tint covers only the shape.
        if (maskColor != 0) {
            paint.setColor(maskColor);
            canvas.drawPath(clipPath, paint);
        }
        canvas.restore();

        if (isCircle) {
            if (borderWidth > 0) {
                // For circleRadius 50 and border 4 the stroke is centered at 48, spanning 46 to
                // 50.
                drawCircleBorder(canvas, borderWidth, borderColor, circleRadius - borderWidth / 2f);
            }
            if (innerBorderWidth > 0) {
                // With inner width 2 the center is 50-4-1 = 45, spanning 44 to 46, just inside the
                // outer ring.
                drawCircleBorder(canvas, innerBorderWidth, innerBorderColor, circleRadius - borderWidth - innerBorderWidth / 2f);
            }
        } else {
            if (borderWidth > 0) {
                configurePaint(borderWidth, borderColor);
                clipPath.addRoundRect(borderRect, outerRadii, Path.Direction.CCW);
                canvas.drawPath(clipPath, paint);
            }

        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        if (!isCircle) {
            // Inset by half the stroke so it stays in bounds: 100x60 with border 4 gives (2, 2,
            // 98, 58).
            borderRect.set(borderWidth / 2f, borderWidth / 2f, viewWidth - borderWidth / 2f, viewHeight - borderWidth / 2f);
        }
        if (isCircle) {
            circleRadius = Math.min(viewWidth, viewHeight) / 2f;
            // A square around the center, so a non-square view clips to the largest centered
            // circle.
            contentRect.set(viewWidth / 2f - circleRadius, viewHeight / 2f - circleRadius, viewWidth / 2f + circleRadius, viewHeight / 2f + circleRadius);
        } else {
            contentRect.set(0, 0, viewWidth, viewHeight);
            if (borderInside) {
                // From here contentRect and borderRect are the same object, so layer and clip use
                // the inset rectangle.
                contentRect = borderRect;
            }
        }

    }

    /**
     * Invalidates so the new tint shows on the next draw.
     */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }
}
