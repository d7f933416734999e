// Stand-in for LinweiJ ViewPagerIndicator (com.github.LinweiJ:ViewPagerIndicator): a row of dots marking the pager's page.
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import widget.pager.PageChangeListener;

/** One dot per page; the selected dot moves along as the pager scrolls. */
public class ViewPagerIndicator extends View {
    private final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float distance;
    /** Whether the dot follows the pager while it scrolls (else it jumps on selection). */
    public boolean animation = true;
    /** The direction of the last scroll step. */
    public boolean isLeft;
    /** Whether the pager's adapter has a wrap-around page at each end. */
    public boolean loop;
    /** The number of dots. */
    public int count;
    private int selected;
    private float offset;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        distance = 12 * density;
        defaultPaint.setColor(Color.LTGRAY);
        selectedPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        count = adapter != null ? adapter.getCount() : 0;
        selected = count > 0 ? viewPager.getCurrentItem() % count : 0;
        offset = 0;
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        requestLayout();
        invalidate();
    }

    /** Puts the selected dot at the given dot plus the scroll offset. */
    public void move(float offset, int position, boolean isLeft) {
        this.selected = position;
        this.offset = offset;
        this.isLeft = isLeft;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count > 0 ? (count - 1) * distance + 2 * radius : 0) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float startX = (getWidth() - ((count - 1) * distance + 2 * radius)) / 2 + radius;
        float centerY = getHeight() / 2f;
        for (int index = 0; index < count; index++) {
            canvas.drawCircle(startX + index * distance, centerY, radius, defaultPaint);
        }
        float position = selected + offset;
        if (position > count - 1) {
            position -= count;
        }
        canvas.drawCircle(startX + position * distance, centerY, radius, selectedPaint);
    }
}
