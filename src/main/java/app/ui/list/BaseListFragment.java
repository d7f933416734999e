/*
 * Scaffold for a pull-to-refresh list screen: a SmartRefreshLayout around a RecyclerView, plus an
 * empty view, all looked up by id. onViewCreated configures the refresh layout, asks the subclass
 * for its adapter, and then attaches the adapter, layout manager and decoration to the recycler
 * view. Subclasses supply createAdapter, onRefresh and onLoadMore. The create methods for header,
 * footer, layout manager and decoration are hooks with defaults. After loading, finishRefresh or
 * updateEmptyState switches the empty view.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.NavigationFragment;
import app.ui.gallery.LayoutIds;
import app.ui.gallery.ViewIds;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pub.fury.platform.ui.EmptyView;

public abstract class BaseListFragment<Adapter extends RecyclerView.Adapter<?>> extends NavigationFragment {
    /**
     * Set in onViewCreated by createAdapter and read by RecyclerSetup; null before that.
     */
    public Adapter adapter;
    public final int layoutRes;

    public RecyclerView.ItemDecoration createItemDecoration() {
        // Hairline gap between rows: 0.5 dp in pixels, one column, no outer edges, so each row
        // after the first gets that gap on top. At a density of 3 this is 2 px.
        return new ItemSpacingDecoration(SizeUtils.dp2px((float) 0.5), 1, false);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        // 1 is the vertical orientation.
        layoutManager.setOrientation(1);
        return layoutManager;
    }

    public RefreshFooter createFooter() {
        // If an override of this or of createHeader returns null, RefreshSetup skips it and sets
        // nothing for that part.
        return new BallPulseFooter(this.getContext(), null);
    }

    public RefreshHeader createHeader() {
        return new MaterialHeader(this.getContext(), null);
    }

    public abstract Adapter createAdapter();

    public View findCachedView(int id) {
        return this.findCachedViewById(id);
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    public void hideEmptyView() {
        FrameLayout emptyView = (EmptyView) this.findCachedView(ViewIds.emptyView);
        if (emptyView != null) {
            // 8 is View.GONE, so the hidden empty view takes no space.
            emptyView.setVisibility(8);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    public abstract void onRefresh(RefreshLayout refreshLayout);

    public abstract void onLoadMore(RefreshLayout refreshLayout);

    public final void withRecyclerView(Function1<? super RecyclerView, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // When the lookup returns null the action is skipped, so actions need no null check of
        // their own.
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recyclerView);
        if (recyclerView != null) {
            action.invoke(recyclerView);
        }
    }

    public final void withRefreshLayout(Function1<? super SmartRefreshLayout, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.findCachedView(ViewIds.smartRefresh);
        if (smartRefreshLayout != null) {
            action.invoke(smartRefreshLayout);
        }
    }

    public final void finishRefresh(boolean empty) {
        // Stops the refresh animation first, then shows or hides the empty view as
        // updateEmptyState does.
        this.withRefreshLayout(RefreshFinisher.INSTANCE);
        if (empty) {
            this.showEmptyView();
        } else {
            this.hideEmptyView();
        }
    }

    /**
     * Shows the empty view if empty is true and hides it if not.
     */
    public final void updateEmptyState(boolean empty) {
        if (empty) {
            this.showEmptyView();
        } else {
            this.hideEmptyView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // The refresh layout is set up first. createAdapter must run before RecyclerSetup, which
        // attaches this.adapter to the recycler view.
        this.withRefreshLayout(new RefreshSetup(this));
        this.adapter = this.createAdapter();
        this.withRecyclerView(new RecyclerSetup(this));
    }

    public void showEmptyView() {
        FrameLayout emptyView = (EmptyView) this.findCachedView(ViewIds.emptyView);
        if (emptyView != null) {
            // 0 is View.VISIBLE.
            emptyView.setVisibility(0);
        }
    }

    public BaseListFragment() {
        this.layoutRes = LayoutIds.fragment_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls initViews once the base class has torn the view down.
        this.initViews();
    }

    // Sets the header, footer and refresh/load-more listeners of the refresh layout.
    static final class RefreshSetup extends Lambda<Unit> implements Function1<SmartRefreshLayout, Unit> {
        final BaseListFragment<?> fragment;

        @Override
        public Unit invoke(SmartRefreshLayout layout) {
            Intrinsics.checkNotNullParameter(layout, "$receiver");
            RefreshHeader header = this.fragment.createHeader();
            // A null header from an override is skipped; the same holds for the footer below.
            if (header != null) {
                layout.setRefreshHeader(header);
            }
            RefreshFooter footer = this.fragment.createFooter();
            if (footer != null) {
                layout.setRefreshFooter(footer);
            }
            // Both listeners route back to this fragment's onRefresh and onLoadMore. Setting the
            // load-more listener also turns load more on unless it is manual.
            layout.setOnRefreshListener(new RefreshListener(this));
            layout.setOnLoadMoreListener(new LoadMoreListener(this));
            return Unit.INSTANCE;
        }

        RefreshSetup(BaseListFragment<?> fragment) {
            super(1);
            this.fragment = fragment;
        }
    }

    // Sets the adapter, layout manager and item decoration of the recycler view.
    static final class RecyclerSetup extends Lambda<Unit> implements Function1<RecyclerView, Unit> {
        final BaseListFragment<?> fragment;

        @Override
        public Unit invoke(RecyclerView recyclerView) {
            Intrinsics.checkNotNullParameter(recyclerView, "$receiver");
            // Reads the adapter field, so onViewCreated must have assigned it by now.
            recyclerView.setAdapter(this.fragment.adapter);
            recyclerView.setLayoutManager(this.fragment.createLayoutManager());
            RecyclerView.ItemDecoration decoration = this.fragment.createItemDecoration();
            // A null decoration from an override adds no spacing.
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
            return Unit.INSTANCE;
        }

        RecyclerSetup(BaseListFragment<?> fragment) {
            super(1);
            this.fragment = fragment;
        }
    }
}
