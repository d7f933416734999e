package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.gallery.LayoutIds;

import e.b.a.n;
import e.b.a.o;

import j0.t.c.i;

/**
 * List fragment whose adapter comes from a controller, built from the view's context.
 */
public abstract class BaseControllerFragment<T extends n> extends BaseListFragment<RecyclerView.g_2<?>> {
    public T controller;
    public final int layoutRes;

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    public abstract T createController(Context context);

    @Override
    public RecyclerView.g_2<?> createAdapter() {
        T controller = this.controller;
        if (controller != null) {
            o adapter = controller.getAdapter();
            i.b(adapter, "controller.adapter");
            return adapter;
        }

        // Throws when called before n0 has created the controller.
        i.h("controller");
        throw null;
    }

    public final T getController() {
        T controller = this.controller;
        if (controller != null) {
            return controller;
        }
        // Same rule: there is no controller until n0 has run.
        i.h("controller");
        throw null;
    }

    @Override
    public void onRefresh(e.p.a.b.f.i refreshLayout) {
    }

    @Override
    public void n0(View view, Bundle bundle) {
        if (view == null) {
            i.g("view");
            throw null;
        }
        Context context = view.getContext();
        i.b(context, "view.context");
        T baseEpoxyController = this.createController(context);
        // Must be assigned before super.n0, because that call runs createAdapter, which throws
        // while controller is unset.
        this.controller = baseEpoxyController;
        super.n0(view, bundle);
    }

    public BaseControllerFragment() {
        this.layoutRes = LayoutIds.fragment_list_epoxy;
    }

    @Override
    public void d0() {
        super.d0();
        this.initViews();
    }
}
