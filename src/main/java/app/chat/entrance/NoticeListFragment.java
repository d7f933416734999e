package app.chat.entrance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysatix.live.R;
import com.cysatix.live.init.ui.home.entrance.NoticeListController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import app.resources.ResourceIds;
import app.ui.gallery.ViewIds;
import app.ui.list.BaseControllerFragment;

/**
 * Shows notices in an Epoxy list under a toolbar whose title is built from the required "title"
 * argument.
 */
public final class NoticeListFragment extends BaseControllerFragment {
  public HashMap viewCache;
  public final int layoutId = R.layout.fragment_notice;

  @Override
  public e.b.a.n createController(Context context) {
    return new NoticeListController();
  }

  @Override
  public void n0(View view, Bundle savedInstanceState) {
    super.n0(view, savedInstanceState);
    MaterialToolbar toolBar = (MaterialToolbar)this.findCachedView(ResourceIds.toolBar);
    MaterialToolbar toolBarForContext = (MaterialToolbar)this.findCachedView(ResourceIds.toolBar);
    Context context = toolBarForContext.getContext();
    String title = this.u0().getString("title");
    // A missing "title" argument throws before the toolbar or list is set up.
    if (title == null) {
      throw new NullPointerException();
    }

    Object[] formatArgs = new Object[]{title};
    toolBar.setTitle((CharSequence)context.getString(R.string.notification_title, formatArgs));
    ((MaterialToolbar)this.findCachedView(ResourceIds.toolBar)).setNavigationOnClickListener(v -> this.q());
    ((EpoxyRecyclerView)view.findViewById(R.id.recyclerView)).setItemSpacingDp(24);
    SmartRefreshLayout smartRefresh = (SmartRefreshLayout)this.findCachedView(ViewIds.smartRefresh);
    if (smartRefresh != null) {
      smartRefresh.setPadding(0, e.d.a.b.c.a((float)24), 0, e.d.a.b.c.a((float)24));
      smartRefresh.I(false);
      smartRefresh.K = false;
    }

    // The first load starts as soon as the view is ready; onRefresh sends the same request again.
    this.launchRequest(new NoticeListRefresher(this, null));
  }

  @Override
  public View findCachedView(int id) {
    // The cache is created on first lookup and emptied in initViews.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cached = (View)this.viewCache.get(id);
    if (cached == null) {
      View root = this.F;
      // With no root view nothing is cached, so a later lookup tries again.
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
  public void onLoadMore(e.p.a.b.f.i refreshLayout) {
  }

  @Override
  public void onRefresh(e.p.a.b.f.i refreshLayout) {
    this.launchRequest(new NoticeListRefresher(this, null));
  }

  @Override
  public void d0() {
    super.d0();
    // Empties the view cache after the base call, so later lookups go back to the root view.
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
