/*
 * Draws a radar backdrop: a filled disc, three concentric rings and a sweep-gradient disc, all
 * centered in a square sized from the width spec. onMeasure recomputes the size and rebuilds every
 * Paint and the shader, so onDraw relies on a measure pass having run first.
 */
package com.cysatix.live.init.nearby;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import app.nearby.RadarRadiusProvider;

import e.d.a.b.c;
import e.k.a.e.w.u;

import j0.e_2;

public final class RadarView extends View {
    public final float circleSize = c.a(30.0f);
    public Paint centerPaint;
    public Paint dotPaint;
    /**
     * Ring spacing comes from RadarRadiusProvider through u.k2; getGapSize reads the value on each
     * call.
     */
    public final e_2 gapSize = u.k2(new RadarRadiusProvider(this));
    public Paint ringPaint;
    /**
     * 800 until the first onMeasure replaces it with the width spec's size.
     */
    public int size = 800;
    public Paint sweepPaint;
    public Shader sweepShader;

    public RadarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
    }

    public final float getCircleSize() {
        return this.circleSize;
    }

    public final float getGapSize() {
        return ((Number) this.gapSize.getValue()).floatValue();
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        float f = ((float) this.size) / 2.0f;
        // centerPaint has color 0, so this fill is fully transparent.
        canvas.drawCircle(f, f, (float) this.size, this.centerPaint);
        // three rings spaced by the gap size around the center circle
        for (int ring = 1; ring <= 3; ring++) {
            float center = ((float) this.size) / 2.0f;
            // Ring radius is circleSize + gap × ring; circleSize 30 and gap 50 give radii 80, 130
            // and 180.
            canvas.drawCircle(center, center, (getGapSize() * ring) + this.circleSize, this.ringPaint);
        }
        canvas.concat((Matrix) null);
        float half = this.size / 2.0f;
        // Radius is half the size, so the sweep disc just fills the square.
        canvas.drawCircle(half, half, half, this.sweepPaint);
        super.onDraw(canvas);
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        // The width spec's size is used for the square; the height spec is ignored.
        this.size = View.MeasureSpec.getSize(i);
        setMeasuredDimension(i, i);
        setBackgroundColor(0);
        this.ringPaint = new Paint();
        Paint paint = this.ringPaint;
        paint.setStrokeWidth(2.0f);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-1);
        this.centerPaint = new Paint();
        Paint paint2 = this.centerPaint;
        paint2.setStrokeWidth(5.0f);
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(0);
        int parseColor = Color.parseColor("#B2FCC3FF");
        // The gradient sweeps around the center from color 0 to the parsed color.
        this.sweepShader = new SweepGradient(((float) this.size) / 2.0f, ((float) this.size) / 2.0f, 0, parseColor);
        this.sweepPaint = new Paint();
        Paint paint3 = this.sweepPaint;
        paint3.setColor(parseColor);
        paint3.setAntiAlias(true);
        paint3.setShader(this.sweepShader);
        this.dotPaint = new Paint();
        Paint paint4 = this.dotPaint;
        paint4.setColor(-1);
        paint4.setStyle(Paint.Style.FILL);
        paint4.setStrokeWidth(5.0f);
    }

    public final void setDirection(int i) {
        boolean z;
        // Only 1 and -1 are accepted; any other value throws IllegalArgumentException.
        if (i == 1 || i == -1) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            throw new IllegalArgumentException("Use @RADAR_DIRECTION constants only!".toString());
        }
    }
}
