/*
 * List fragment whose rows come from an Epoxy controller rather than a hand-written adapter.
 * Subclasses build the controller in createController. onViewCreated stores it and then lets
 * BaseListFragment set up the views, and that setup gets its adapter through createAdapter, which
 * returns the controller's adapter. Refresh is a no-op here, while onLoadMore is left for
 * subclasses to implement.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.gallery.LayoutIds;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseControllerFragment<T extends EpoxyController> extends BaseListFragment<RecyclerView.Adapter<?>> {
    /**
     * Null until onViewCreated. Read it through getController to get a clear error instead of a
     * null.
     */
    public T controller;
    /**
     * The Epoxy list layout, returned by getLayoutRes in place of the base layout.
     */
    public final int layoutRes;

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    /**
     * Called once per view creation with the view's context, so a recreated view gets a new
     * controller.
     */
    public abstract T createController(Context context);

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        T controller = this.controller;
        if (controller != null) {
            EpoxyControllerAdapter adapter = controller.getAdapter();
            Intrinsics.checkNotNullExpressionValue(adapter, "controller.adapter");
            return adapter;
        }

        // Throws when called before onViewCreated has created the controller.
        Intrinsics.throwUninitializedPropertyAccessException("controller");
        throw null;
    }

    public final T getController() {
        T controller = this.controller;
        if (controller != null) {
            return controller;
        }
        // Same rule: there is no controller until onViewCreated has run.
        Intrinsics.throwUninitializedPropertyAccessException("controller");
        throw null;
    }

    /**
     * Pull-to-refresh does nothing unless a subclass overrides this.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        T baseEpoxyController = this.createController(context);
        // Must be assigned before super.onViewCreated, because that call runs createAdapter, which
        // throws while controller is unset.
        this.controller = baseEpoxyController;
        super.onViewCreated(view, bundle);
    }

    public BaseControllerFragment() {
        this.layoutRes = LayoutIds.fragment_list_epoxy;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.initViews();
    }
}
