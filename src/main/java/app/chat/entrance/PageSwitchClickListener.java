package app.chat.entrance;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.resources.ResourceIds;

/**
 * Switches the pager to the page of the clicked tab.
 */
public final class PageSwitchClickListener implements View.OnClickListener {

  public PageSwitchClickListener(NewChatFragment outer, int index) {
    this.owner = outer;
    this.index = index;
  }

  public final NewChatFragment owner;
  public final int index;

  /**
   * index is fixed at construction, so each tab's listener always selects the same pager page.
   */
  @Override public final void onClick(View view) {
    ((ViewPager) owner.findCachedViewById(ResourceIds.vp)).setCurrentItem(index);
  }
}
