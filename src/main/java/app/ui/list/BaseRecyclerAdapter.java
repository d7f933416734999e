/*
 * Generic RecyclerView adapter over a list of items it owns. Subclasses name a layout per view
 * type and build a view holder from the inflated view, and binding hands each item to its holder's
 * bind. setItems replaces the list wholesale. Each bound row gets a click handler that reports
 * position, holder and item to the listener set through setOnItemClickListener.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, ViewHolder extends BaseViewHolder2<T>> extends RecyclerView.Adapter {
    public final List<T> items;
    public ItemClickListener<T> itemClickListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder2 holder = (BaseViewHolder2) viewHolder;
        Object item = null;
        Intrinsics.checkNotNullParameter(holder, "holder");
        int count = this.getItemCount();
        // An out-of-range position leaves item null. A null item, whether out of range or stored
        // in the list, is neither bound nor given a click handler, so the row keeps what it showed
        // before.
        if (position >= 0 && count > position) {
            item = this.items.get(position);
        }

        if (item != null) {
            // The handler captures the position as it was at bind time.
            holder.itemView.setOnClickListener(new ItemClickHandler(this, position, holder, item));
            holder.bind(position, item);
        }
    }

    public abstract ViewHolder createViewHolder(View view, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        int layoutRes = this.getLayoutRes(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: RecyclerView adds the row itself, while parent still supplies the
        // layout params.
        View view = inflater.inflate(layoutRes, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026viewType), parent, false)");
        return this.createViewHolder(view, viewType);
    }

    public abstract int getLayoutRes(int viewType);

    public final void setItems(List<? extends T> newItems) {
        // Passing this adapter's own items list empties it, because the list is cleared before it
        // is copied.
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(Function3<? super Integer, ? super BaseViewHolder2<T>, ? super T, Unit> listener) {
        this.itemClickListener = new ItemClickListenerAdapter(listener);
    }

    public BaseRecyclerAdapter() {
        this.items = new ArrayList<>();
    }

    public interface ItemClickListener<T> {
        void onItemClick(int position, BaseViewHolder2<T> holder, T item);
    }
}
