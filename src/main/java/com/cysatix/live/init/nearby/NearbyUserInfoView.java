/*
 * Card for one nearby user whose size and position come from a RectF filled in by its parent
 * container, not from its own measure specs. onMeasure forces an exact size from that rect, and
 * onLayout passes its edges to FrameLayout. setInner switches between a smaller and a larger style
 * for the plus icon and distance text, waiting until after layout when needed. Child views are
 * found through an id-keyed cache, and two callbacks can be stored and read back.
 */
package com.cysatix.live.init.nearby;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.cysatix.live.R;

import data.remote.api.user.model.UserInfo;

import e.d.a.b.c;
import e.k.a.e.w.u;

import e0.i.l.o;

import j0.n;
import j0.q.d;
import j0.t.b.p;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NearbyUserInfoView extends FrameLayout {
    /**
     * Written by NearbyContainer during its measure and layout passes; read here to set this
     * card's size and where its children go.
     */
    public final RectF rect = new RectF();
    /**
     * Stored and returned as given; the getters cast to the exact generic type without a check.
     */
    public p<? super UserInfo, ? super d<? super n>, ? extends Object> onClick;
    public p<? super NearbyUserInfoView, ? super d<? super n>, ? extends Object> onFlowDone;
    public HashMap viewCache;

    public NearbyUserInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new AtomicBoolean(true);
        LayoutInflater from = LayoutInflater.from(context);
        // The view returned by u.Q1 is added with WRAP_CONTENT (-2) in both dimensions.
        View itemView = u.Q1(from, R.layout.item_nearby_user_info, this);
        addView(itemView, new FrameLayout.LayoutParams(-2, -2));
    }

    public final p<UserInfo, d<? super n>, Object> getOnClick() {
        return (p<UserInfo, d<? super n>, Object>) (p) this.onClick;
    }

    public final p<NearbyUserInfoView, d<? super n>, Object> getOnFlowDone() {
        return (p<NearbyUserInfoView, d<? super n>, Object>) (p) this.onFlowDone;
    }

    public final RectF getRect() {
        return this.rect;
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        StringBuilder message = new StringBuilder("onlayout2 ");
        message.append((int) this.rect.left);
        message.append(' ');
        message.append((int) this.rect.top);
        message.append(' ');
        message.append((int) this.rect.right);
        message.append(' ');
        message.append((int) this.rect.bottom);
        // Logs the rect's integer edges under the tag NEARBY.
        Log.i("NEARBY", message.toString());
        RectF rectF = this.rect;
        // FrameLayout places children using only the right-minus-left and bottom-minus-top
        // differences, so the rect's size, not the given bounds, decides where children go.
        super.onLayout(z, (int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        // First pass uses the parent's specs and is then overridden.
        super.onMeasure(i, i2);
        StringBuilder message = new StringBuilder("mode=");
        message.append(View.MeasureSpec.getMode(i));
        message.append(" size=");
        message.append(View.MeasureSpec.getSize(i));
        Log.i("NEARBY", message.toString());
        RectF rectF = this.rect;
        // Second pass uses EXACTLY (1073741824) specs built from the rect; a rect 220 wide and 100
        // high yields exactly 220 by 100.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec((int) (rectF.right - rectF.left), 1073741824), View.MeasureSpec.makeMeasureSpec((int) (rectF.bottom - rectF.top), 1073741824));
    }

    public final void setInner(boolean z) {
        // Inner cards get a c.a(6) plus icon and 10 sp distance text, outer cards c.a(12) and 12
        // sp; setTextSize(float) takes scaled pixels.
        int plusSize = z ? c.a(6) : c.a(12);
        float f = z ? 10.0f : 12.0f;
        // defer the resize until the view has been laid out
        if (!o.G(this) || isLayoutRequested()) {
            final int size = plusSize;
            final float textSize = f;
            // The listener removes itself on its first call, so the sizes are applied once, after
            // the next layout.
            addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override // android.view.View.OnLayoutChangeListener
                public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    view.removeOnLayoutChangeListener(this);
                    ImageView imageView = (ImageView) NearbyUserInfoView.this.findCachedView(ResourceIds.plus);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // Missing LayoutParams are replaced with WRAP_CONTENT params before the size
                    // is set.
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    }
                    layoutParams.height = size;
                    layoutParams.width = size;
                    ImageView imageView2 = (ImageView) NearbyUserInfoView.this.findCachedView(ResourceIds.plus);
                    imageView2.setLayoutParams(layoutParams);
                    TextView textView = (TextView) NearbyUserInfoView.this.findCachedView(ResourceIds.distance);
                    textView.setTextSize(textSize);
                }
            });
            return;
        }
        // Already laid out with no layout pending, so the sizes are applied immediately.
        ImageView imageView = (ImageView) findCachedView(ResourceIds.plus);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(-2, -2);
        }
        layoutParams.height = plusSize;
        layoutParams.width = plusSize;
        ImageView imageView2 = (ImageView) findCachedView(ResourceIds.plus);
        imageView2.setLayoutParams(layoutParams);
        TextView textView = (TextView) findCachedView(ResourceIds.distance);
        textView.setTextSize(f);
    }

    public final void setOnClick(p<? super UserInfo, ? super d<? super n>, ? extends Object> onClick) {
        this.onClick = onClick;
    }

    public final void setOnFlowDone(p<? super NearbyUserInfoView, ? super d<? super n>, ? extends Object> onFlowDone) {
        this.onFlowDone = onFlowDone;
    }

    /**
     * On the first call the map is created. A hit returns the stored view, and a null result is
     * stored but searched for again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
