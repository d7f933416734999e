/*
 * Makes a pager loop. Each selected page is stored in the fragment's currentPage. On any scroll
 * state change, page 0 jumps to pageCount - 1 and page pageCount jumps to 1, both without
 * animation. With pageCount 5, landing on 0 moves to 4 and landing on 5 moves to 1.
 */
package app.vip.charge;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerMagican;

import app.resources.ResourceIds;

public final class PagerLoopListener implements ViewPager.OnPageChangeListener {

    public final ChargeVipFragment fragment;
    public final int pageCount;

    public PagerLoopListener(ChargeVipFragment fragment, int pageCount) {
        this.fragment = fragment;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageSelected(int position) {
        // Only the page index is recorded here. Moving it happens in onPageScrollStateChanged.
        fragment.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Jump from the edge pages back into the looped range.
        if (fragment.currentPage == 0) {
            ((ViewPagerMagican) fragment.findChildView(ResourceIds.pager)).setCurrentItem(pageCount - 1, false);
        }
        // This check runs on every state change, not only when scrolling settles, so the jump can
        // happen mid-gesture.
        if (fragment.currentPage == pageCount) {
            ((ViewPagerMagican) fragment.findChildView(ResourceIds.pager)).setCurrentItem(1, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
