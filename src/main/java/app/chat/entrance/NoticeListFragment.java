/*
 * Shows a refreshable list of notices through an Epoxy controller, with the toolbar title taken
 * from a "title" argument. Data is reloaded through a new NoticeListRefresher when the view is
 * created and on each pull to refresh, and load-more is turned off. Views are found through a
 * per-fragment id cache that is cleared when the view is destroyed, so a new view hierarchy is
 * searched afresh.
 */
package app.chat.entrance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysatix.live.R;
import com.cysatix.live.init.ui.home.entrance.NoticeListController;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;

import app.resources.ResourceIds;
import app.ui.gallery.ViewIds;
import app.ui.list.BaseControllerFragment;

public final class NoticeListFragment extends BaseControllerFragment {
  /**
   * Id-to-view cache filled by findCachedView; it is null until the first lookup.
   */
  public HashMap viewCache;
  public final int layoutId = R.layout.fragment_notice;

  @Override
  public com.airbnb.epoxy.EpoxyController createController(Context context) {
    return new NoticeListController();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    MaterialToolbar toolBar = (MaterialToolbar)this.findCachedView(ResourceIds.toolBar);
    MaterialToolbar toolBarForContext = (MaterialToolbar)this.findCachedView(ResourceIds.toolBar);
    Context context = toolBarForContext.getContext();
    // The fragment must be created with a "title" string argument. requireArguments throws when
    // there are no arguments, and a missing title throws a NullPointerException here.
    String title = this.requireArguments().getString("title");
    if (title == null) {
      throw new NullPointerException();
    }

    Object[] formatArgs = new Object[]{title};
    // The title is formatted into notification_title as its only argument.
    toolBar.setTitle((CharSequence)context.getString(R.string.notification_title, formatArgs));
    ((MaterialToolbar)this.findCachedView(ResourceIds.toolBar)).setNavigationOnClickListener(v -> this.onBackPressed());
    ((EpoxyRecyclerView)view.findViewById(R.id.recyclerView)).setItemSpacingDp(24);
    SmartRefreshLayout smartRefresh = (SmartRefreshLayout)this.findCachedView(ViewIds.smartRefresh);
    // findCachedView returns null when the id is not found, so the padding and the load-more
    // switches are set only when the refresh layout exists.
    if (smartRefresh != null) {
      // Converts 24dp to pixels for the top and bottom padding, matching the 24dp item spacing set
      // above.
      smartRefresh.setPadding(0, com.blankj.utilcode.util.SizeUtils.dp2px((float)24), 0, com.blankj.utilcode.util.SizeUtils.dp2px((float)24));
      smartRefresh.setEnableLoadMore(false);
      smartRefresh.setEnableAutoLoadMore(false);
    }

    // The initial load runs through runOnUi, whose lambda hands its completion to a fresh
    // NoticeListRefresher.
    this.runOnUi((ctx, completion) -> new NoticeListRefresher(this).refresh(completion));
  }

  @Override
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // A cached null reads as a miss, so an id that is missing is searched again on every call.
    View cached = (View)this.viewCache.get(id);
    if (cached == null) {
      View root = this.getView();
      // Before the view is created or after it is destroyed there is no root, so null is returned
      // and nothing is cached.
      if (root == null) {
        return null;
      }

      cached = root.findViewById(id);
      this.viewCache.put(id, cached);
    }
    return cached;
  }

  @Override
  public int getLayoutRes() {
    return this.layoutId;
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Each pull to refresh builds a new NoticeListRefresher instead of reusing one.
    this.runOnUi((ctx, completion) -> new NoticeListRefresher(this).refresh(completion));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the cache drops references to the destroyed views, so lookups after the next
    // onViewCreated search the new hierarchy.
    this.initViews();
  }

  @Override
  public void initViews() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }
}
