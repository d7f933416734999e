package widget.pager;

import androidx.viewpager.widget.ViewPager;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public class PageChangeListener implements ViewPager.i {

    public final ViewPagerIndicator indicator;

    public int lastPage = -1;

    public PageChangeListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    // Called while the pager scrolls; moves the indicator along with the offset.
    @Override
    public void a(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Scroll tracking runs only when indicator.r is set, and c(int) returns in exactly that
        // case, so only one path moves the indicator.
        if (!indicator.r) {
            return;
        }

        boolean left = indicator.p;
        // The pixel offset is bucketed by 10, so 25 and 29 both give 2 and small jitter keeps the
        // previous direction. The initial -1 also buckets to 0.
        int nowPage = positionOffsetPixels / 10;
        if (lastPage / 10 > nowPage) {
            left = false;
        } else if (lastPage / 10 < nowPage) {
            left = true;
        }

        if (indicator.d > 0
                && !indicator.q) {
            // The d > 0 guard keeps the modulo from dividing by zero.
            indicator.c(positionOffset, position % indicator.d, left);
        } else if (indicator.d > 0
                && indicator.q) {
            final int divideLocation;
            if (position == 0) {
                // With q set, positions 0 and d+1 wrap to the last and first items. For example,
                // with d=3, 0 gives 2, 4 gives 0 and 2 gives 1.
                divideLocation = indicator.d - 1;
            } else if (position == indicator.d + 1) {
                divideLocation = 0;
            } else {
                divideLocation = position - 1;
            }
            indicator.c(positionOffset, divideLocation, left);
        }
        // Raw pixels are stored here, and the division by 10 happens at the next comparison.
        lastPage = positionOffsetPixels;
    }

    // Moves the indicator straight to the given page, without an offset.
    @Override
    public void c(int position) {
        if (indicator.r) {
            return;
        }

        if (indicator.d > 0
                && !indicator.q) {
            indicator.c(0, position % indicator.d, false);
        } else if (indicator.d > 0
                && indicator.q) {
            final int divideLocation;
            if (position == 0) {
                divideLocation = indicator.d - 1;
            } else if (position == indicator.d + 1) {
                divideLocation = 0;
            } else {
                divideLocation = position - 1;
            }
            indicator.c(0, divideLocation, false);
        }
    }

    @Override
    public void b(int state) {
    }
}
