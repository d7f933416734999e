/*
 * Click listener for one tab: it keeps the tab adapter and the tab's index. On click it finds the
 * view cached under ResourceIds.vp in the adapter's outer and moves that ViewPager to the index.
 */
package app.chat.entrance;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.resources.ResourceIds;

/**
 * Switches the pager to the page of the clicked tab.
 */
public final class PageSwitchClickListener implements View.OnClickListener {

  public PageSwitchClickListener(ChatEntranceFragment.TabAdapter outer, int index) {
    this.owner = outer;
    this.index = index;
  }

  public final ChatEntranceFragment.TabAdapter owner;
  public final int index;

  @Override public final void onClick(View view) {
    ((ViewPager) owner.outer.findViewCache(ResourceIds.vp)).setCurrentItem(index);
  }
}
