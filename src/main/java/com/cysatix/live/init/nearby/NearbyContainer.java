/*
 * Square container that places twelve user cards at scattered slots around its center. On the
 * first measure it computes eight larger outer slots and four smaller inner ones from the measured
 * size, shifts each by offsets from b_4.c and clamps it inside the padding, then shuffles the slot
 * order. Child index i takes slot i: measureSquare copies the slot into the child's rect and marks
 * whether it is inner, and onLayout places the child there. The rects list and innerRects set are
 * the state shared between the two passes.
 */
package com.cysatix.live.init.nearby;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import d0.a.a.a.a;

import e.d.a.b.c;

import e0.i.l.t;
import e0.i.l.u;

import j0.o.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import pub.fury.platform.ui.SquareLayout;

public final class NearbyContainer extends SquareLayout {
    /**
     * Inner slots only. contains relies on RectF's coordinate equality, so a lookup matches any
     * rect with the same four edges.
     */
    public final Set<RectF> innerRects = new LinkedHashSet();
    /**
     * All twelve slots after the first measure, in shuffled order; while it is empty,
     * measureSquare builds the slots.
     */
    public final List<RectF> rects = new ArrayList();
    /**
     * A quarter of the distance from the center to the margin; outer slots are 2 units square and
     * inner ones 1.5 units.
     */
    public float unitSize;
    /**
     * getWidth() is still 0 during construction, so this starts at (0, 0) and gets its real value
     * in measureSquare.
     */
    public final PointF center = new PointF(getWidth() / 2.0f, getWidth() / 2.0f);

    /**
     * Twelve cards are added hidden (INVISIBLE, value 4), one per slot. Turning off clipping lets
     * cards draw outside their own bounds and into the padding.
     */
    public NearbyContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new AtomicBoolean(false);
        setClipChildren(false);
        setClipToPadding(false);
        setClipToOutline(false);
        for (int i = 0; i <= 11; i++) {
            NearbyUserInfoView nearbyUserInfoView = new NearbyUserInfoView(context, null);
            nearbyUserInfoView.setVisibility(4);
            addView(nearbyUserInfoView);
        }
    }

    /**
     * Bit 1 of the mask swaps i for the default bound c.a(10). The rect is changed in place and
     * also returned.
     */
    public static RectF clampRect$default(NearbyContainer nearbyContainer, RectF rectF, int i, int i2) {
        if ((i2 & 1) != 0) {
            i = c.a(10);
        }
        nearbyContainer.offsetAndClamp(rectF, i);
        return rectF;
    }

    @Override
    public void measureSquare(int i) {
        int size = View.MeasureSpec.getSize(i);
        boolean z = false;
        // slots are laid out only once; children are measured right after that
        if (this.rects.isEmpty()) {
            int margin = c.a(30);
            // Example: size 1000 and a margin of 60 give unitSize (500 - 60) / 4 = 110.
            float f = ((float) (size / 2 - margin)) / 4.0f;
            this.unitSize = f;
            PointF pointF = this.center;
            // The view is square, so the center uses half the size on both axes.
            pointF.x = size / 2.0f;
            pointF.y = pointF.x;
            // eight outer slots, each two units wide
            float f3 = f * 2.0f;
            float f4 = ((float) 0) * f;
            // gap is twice the margin and separates neighbouring outer slots; with the numbers
            // above, slots are 220 wide and gap is 120, and 8 × 110 + 120 fills the 1000 exactly.
            float gap = (float) (margin * 2);
            // Top row (u is unitSize): slots at x = 2u and x = 4u + gap, both at y = 0.
            RectF rectF = new RectF(f3, f4, f3 + f3, f4 + f3);
            clampRect$default(this, rectF, 0, 1);
            this.rects.add(rectF);
            float x2 = (this.unitSize * 2.0f) + gap + f3;
            RectF rectF2 = new RectF(x2, f4, x2 + f3, f4 + f3);
            clampRect$default(this, rectF2, 0, 1);
            this.rects.add(rectF2);
            float f6 = this.unitSize * 2.0f;
            // Side columns: x = 0 on the left and x = 6u + gap on the right, first at y = 2u, then
            // at y = 4u + gap.
            RectF rectF3 = new RectF(0.0f, f6, f3 + 0.0f, f6 + f3);
            clampRect$default(this, rectF3, 0, 1);
            this.rects.add(rectF3);
            float x4 = (this.unitSize * 6.0f) + gap;
            RectF rectF4 = new RectF(x4, f6, x4 + f3, f6 + f3);
            clampRect$default(this, rectF4, 0, 1);
            this.rects.add(rectF4);
            float f7 = (this.unitSize * 2.0f) + gap + f6;
            RectF rectF5 = new RectF(0.0f, f7, f3 + 0.0f, f7 + f3);
            clampRect$default(this, rectF5, 0, 1);
            this.rects.add(rectF5);
            float x6 = (6.0f * this.unitSize) + gap;
            RectF rectF6 = new RectF(x6, f7, x6 + f3, f7 + f3);
            clampRect$default(this, rectF6, 0, 1);
            this.rects.add(rectF6);
            float x7 = this.unitSize * 2.0f;
            float f8 = f7 + x7;
            // Bottom row at y = 6u + gap, with the same x positions as the top row.
            RectF rectF7 = new RectF(x7, f8, x7 + f3, f8 + f3);
            clampRect$default(this, rectF7, 0, 1);
            this.rects.add(rectF7);
            float x8 = (this.unitSize * 2.0f) + gap + x7;
            RectF rectF8 = new RectF(x8, f8, f3 + x8, f8 + f3);
            clampRect$default(this, rectF8, 0, 1);
            this.rects.add(rectF8);
            // four smaller inner slots around the center
            float f9 = this.unitSize;
            // Inner slots are 1.5 units square; u = 110 gives 165.
            float f10 = (f9 / 2.0f) + f9;
            float halfInner = f10 / 2.0f;
            float offset = (float) margin;
            // Above the center: horizontally centered, with its bottom edge the margin plus
            // c.a(5.0f) above the center.
            float left9 = this.center.x - halfInner;
            float top9 = ((this.center.y - offset) - f10) - c.a(5.0f);
            RectF rectF9 = new RectF(left9, top9, left9 + f10, top9 + f10);
            // Each inner slot is shifted with the smaller bound c.a(5.0f) before it goes into the
            // hash set, since changing a RectF after insertion would change its hash and break
            // contains.
            offsetAndClamp(rectF9, c.a(5.0f));
            this.rects.add(rectF9);
            this.innerRects.add(rectF9);
            // Left of the center: its right edge is the margin plus c.a(5.0f) left of center, and
            // its top edge is the margin above center.
            float left10 = ((this.center.x - offset) - f10) - c.a(5.0f);
            float top10 = this.center.y - offset;
            RectF rectF10 = new RectF(left10, top10, left10 + f10, top10 + f10);
            offsetAndClamp(rectF10, c.a(5.0f));
            this.rects.add(rectF10);
            this.innerRects.add(rectF10);
            PointF pointF2 = this.center;
            // Below the center: horizontally centered, with its top edge the margin plus c.a(5.0f)
            // under the center.
            float left11 = pointF2.x - halfInner;
            float top11 = pointF2.y + offset + c.a(5.0f);
            RectF rectF11 = new RectF(left11, top11, left11 + f10, top11 + f10);
            offsetAndClamp(rectF11, c.a(5.0f));
            this.rects.add(rectF11);
            this.innerRects.add(rectF11);
            // Right of the center: its left edge is the margin plus c.a(5.0f) right of center,
            // with the same top as the left slot.
            float left12 = this.center.x + offset + c.a(5.0f);
            float top12 = this.center.y - offset;
            RectF rectF12 = new RectF(left12, top12, left12 + f10, f10 + top12);
            offsetAndClamp(rectF12, c.a(5.0f));
            this.rects.add(rectF12);
            this.innerRects.add(rectF12);
            // shuffle the slots so users land in random positions
            int size2 = this.rects.size();
            while (true) {
                size2--;
                if (size2 <= 0) {
                    break;
                }
                // Swaps position size2 with an index from b_4.c(size2 + 1), walking down from 11
                // to 1 in the Fisher–Yates pattern, which gives 11 swaps for 12 slots.
                int swapIndex = j0.v.c.b_4.c(size2 + 1);
                RectF rectF13 = this.rects.get(size2);
                List<RectF> list = this.rects;
                list.set(size2, list.get(swapIndex));
                this.rects.set(swapIndex, rectF13);
            }
            // Only the pass that built the slots measures the children; later calls keep their
            // earlier measurements.
            z = true;
        }
        if (z) {
            // Walks the children in index order through a.C, pairing child i with slot i.
            Iterator<View> it = ((t) a.C(this)).iterator();
            int i2 = 0;
            while (true) {
                u uVar = (u) it;
                if (!uVar.hasNext()) {
                    return;
                }
                Object next = uVar.next();
                int nextIndex = i2 + 1;
                if (i2 < 0) {
                    e.k.a.e.w.u.A3();
                    throw null;
                } else if (next instanceof NearbyUserInfoView) {
                    RectF rect = e_2.j(this.rects, i2);
                    // A null from e_2.j for an index stops the loop, so children past the slot
                    // count get no rect and are not measured.
                    if (rect == null) {
                        return;
                    }
                    boolean contains = this.innerRects.contains(rect);
                    NearbyUserInfoView nearbyUserInfoView = (NearbyUserInfoView) next;
                    // Copies the coordinates into the child's own rect, which the child's
                    // onMeasure and onLayout read.
                    nearbyUserInfoView.getRect().set(rect);
                    nearbyUserInfoView.setInner(contains);
                    // The same MeasureSpec is passed for width and height.
                    measureChild((View) next, i, i);
                }
                i2 = nextIndex;
            }
        }
    }

    /**
     * Shifts the rect by two values from b_4.c(i), one per axis, then clamps left to [paddingLeft,
     * measuredWidth - width - paddingLeft] and top likewise using paddingTop, keeping the size.
     * Example: width 220, measured width 1000, padding 0 and left 850 after the shift give left
     * 780 and right 1000.
     */
    public final RectF offsetAndClamp(RectF rectF, int i) {
        float height = rectF.height();
        float width = rectF.width();
        rectF.offset(j0.v.c.b_4.c(i), j0.v.c.b_4.c(i));
        float f2 = rectF.left;
        if (f2 < ((float) getPaddingLeft())) {
            f2 = (float) getPaddingLeft();
        } else if (f2 > (((float) getMeasuredWidth()) - width) - ((float) getPaddingLeft())) {
            f2 = (((float) getMeasuredWidth()) - width) - ((float) getPaddingLeft());
        }
        rectF.left = f2;
        rectF.right = f2 + width;
        float f3 = rectF.top;
        if (f3 < ((float) getPaddingTop())) {
            f3 = (float) getPaddingTop();
        } else if (f3 > (((float) getMeasuredHeight()) - height) - ((float) getPaddingTop())) {
            f3 = (((float) getMeasuredHeight()) - height) - ((float) getPaddingTop());
        }
        rectF.top = f3;
        rectF.bottom = f3 + height;
        return rectF;
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        Iterator<View> it = ((t) a.C(this)).iterator();
        int i5 = 0;
        while (true) {
            u uVar = (u) it;
            if (uVar.hasNext()) {
                Object next = uVar.next();
                int nextIndex = i5 + 1;
                if (i5 >= 0) {
                    View view = (View) next;
                    if (view instanceof NearbyUserInfoView) {
                        RectF rect = e_2.j(this.rects, i5);
                        if (rect == null) {
                            return;
                        }
                        ((NearbyUserInfoView) view).getRect().set(rect);
                        view.layout((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
                    }
                    i5 = nextIndex;
                } else {
                    e.k.a.e.w.u.A3();
                    throw null;
                }
            } else {
                return;
            }
        }
    }
}
