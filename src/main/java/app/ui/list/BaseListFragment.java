package app.ui.list;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.NavigationFragment;
import app.ui.gallery.LayoutIds;
import app.ui.gallery.ViewIds;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import j0.n;
import j0.t.b.l;
import j0.t.c.i;
import j0.t.c.j;

import pub.fury.platform.ui.EmptyView;

/**
 * List screen with a refresh layout, a recycler view and an empty view. Subclasses supply the
 * adapter and the refresh and load-more handling.
 */
public abstract class BaseListFragment<Adapter extends RecyclerView.g_2<?>> extends NavigationFragment {
    public Adapter adapter;
    public final int layoutRes;

    public RecyclerView.n createItemDecoration() {
        // With one column the left and right insets are always 0. Every item except the first gets
        // the spacing as a top gap.
        return new ItemSpacingDecoration(e.d.a.b.c.a((float) 0.5), 1, false);
    }

    public RecyclerView.o createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.H());
        layoutManager.D1(1);
        return layoutManager;
    }

    public e.p.a.b.f.e_2 createFooter() {
        return new BallPulseFooter(this.H(), null);
    }

    public e.p.a.b.f.f createHeader() {
        return new MaterialHeader(this.H(), null);
    }

    public abstract Adapter createAdapter();

    public abstract View findCachedView(int id);

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    public void hideEmptyView() {
        FrameLayout emptyView = (EmptyView) this.findCachedView(ViewIds.emptyView);
        if (emptyView != null) {
            // 8 is View.GONE.
            emptyView.setVisibility(8);
        }
    }

    @Override
    public abstract void initViews();

    public abstract void onRefresh(e.p.a.b.f.i refreshLayout);

    public abstract void onLoadMore(e.p.a.b.f.i refreshLayout);

    /**
     * The action runs only when the recycler view is found. Otherwise it is skipped silently.
     */
    public final void withRecyclerView(l<? super RecyclerView, n> action) {
        if (action == null) {
            i.g("action");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recyclerView);
        if (recyclerView != null) {
            action.P(recyclerView);
        }
    }

    /**
     * The action runs only when the refresh layout is found. Otherwise it is skipped silently.
     */
    public final void withRefreshLayout(l<? super SmartRefreshLayout, n> action) {
        if (action == null) {
            i.g("action");
            throw null;
        }
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.findCachedView(ViewIds.smartRefresh);
        if (smartRefreshLayout != null) {
            action.P(smartRefreshLayout);
        }
    }

    /**
     * Ends the refresh first, then shows the empty view if empty is true and hides it if not.
     */
    public final void finishRefresh(boolean empty) {
        this.withRefreshLayout(RefreshFinisher.INSTANCE);
        if (empty) {
            this.showEmptyView();
        } else {
            this.hideEmptyView();
        }
    }

    @Override
    public void n0(View view, Bundle savedInstanceState) {
        if (view == null) {
            i.g("view");
            throw null;
        }

        // Order matters: RecyclerSetup reads the adapter field, so createAdapter must run before
        // it, or the recycler gets a null adapter.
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
    public void d0() {
        super.d0();
        this.initViews();
    }

    // Sets the header, footer and refresh/load-more listeners of the refresh layout.
    static final class RefreshSetup extends j implements l {
        final BaseListFragment<?> fragment;

        @Override
        public Object P(Object o) {
            SmartRefreshLayout layout = (SmartRefreshLayout) o;
            if (layout == null) {
                i.g("$receiver");
                throw null;
            }
            e.p.a.b.f.f header = this.fragment.createHeader();
            // createHeader and createFooter may return null to leave the layout's own header or
            // footer in place.
            if (header != null) {
                layout.L(header);
            }
            e.p.a.b.f.e_2 footer = this.fragment.createFooter();
            if (footer != null) {
                layout.K(footer);
            }
            // Both listeners route back to this fragment's onRefresh and onLoadMore.
            layout.d0 = new RefreshListener(this);
            layout.B = layout.B || !layout.U;
            layout.c0 = new LoadMoreListener(this);
            return n.a;
        }

        RefreshSetup(BaseListFragment<?> fragment) {
            super(1);
            this.fragment = fragment;
        }
    }

    // Sets the adapter, layout manager and item decoration of the recycler view.
    static final class RecyclerSetup extends j implements l {
        final BaseListFragment<?> fragment;

        @Override
        public Object P(Object o) {
            RecyclerView recyclerView = (RecyclerView) o;
            if (recyclerView == null) {
                i.g("$receiver");
                throw null;
            }
            recyclerView.setAdapter(this.fragment.adapter);
            recyclerView.setLayoutManager(this.fragment.createLayoutManager());
            RecyclerView.n decoration = this.fragment.createItemDecoration();
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
            return n.a;
        }

        RecyclerSetup(BaseListFragment<?> fragment) {
            super(1);
            this.fragment = fragment;
        }
    }
}
