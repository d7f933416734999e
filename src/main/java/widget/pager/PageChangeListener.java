package widget.pager;

import androidx.viewpager.widget.ViewPager;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final ViewPagerIndicator indicator;

    public int lastPage = -1;

    public PageChangeListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    // Called while the pager scrolls; moves the indicator along with the offset.
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Scroll tracking runs only when indicator.animation is set, and onPageSelected returns in exactly that
        // case, so only one path moves the indicator.
        if (!indicator.animation) {
            return;
        }

        boolean left = indicator.isLeft;
        // The pixel offset is bucketed by 10, so 25 and 29 both give 2 and small jitter keeps the
        // previous direction. The initial -1 also buckets to 0.
        int nowPage = positionOffsetPixels / 10;
        if (lastPage / 10 > nowPage) {
            left = false;
        } else if (lastPage / 10 < nowPage) {
            left = true;
        }

        if (indicator.count > 0
                && !indicator.loop) {
            // The count > 0 guard keeps the modulo from dividing by zero.
            indicator.move(positionOffset, position % indicator.count, left);
        } else if (indicator.count > 0
                && indicator.loop) {
            final int divideLocation;
            if (position == 0) {
                // With loop set, positions 0 and count+1 wrap to the last and first items. For example,
                // with count=3, 0 gives 2, 4 gives 0 and 2 gives 1.
                divideLocation = indicator.count - 1;
            } else if (position == indicator.count + 1) {
                divideLocation = 0;
            } else {
                divideLocation = position - 1;
            }
            indicator.move(positionOffset, divideLocation, left);
        }
        // Raw pixels are stored here, and the division by 10 happens at the next comparison.
        lastPage = positionOffsetPixels;
    }

    // Moves the indicator straight to the given page, without an offset.
    @Override
    public void onPageSelected(int position) {
        if (indicator.animation) {
            return;
        }

        if (indicator.count > 0
                && !indicator.loop) {
            indicator.move(0, position % indicator.count, false);
        } else if (indicator.count > 0
                && indicator.loop) {
            final int divideLocation;
            if (position == 0) {
                divideLocation = indicator.count - 1;
            } else if (position == indicator.count + 1) {
                divideLocation = 0;
            } else {
                divideLocation = position - 1;
            }
            indicator.move(0, divideLocation, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
