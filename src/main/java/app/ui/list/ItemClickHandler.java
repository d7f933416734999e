/*
 * Click handler installed on a row at bind time, carrying that bind's position, holder and item.
 */
package app.ui.list;

import android.view.View;

public final class ItemClickHandler implements View.OnClickListener {
    public final BaseRecyclerAdapter adapter;
    public final int position;
    public final BaseViewHolder2 holder;
    public final Object item;

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives clicks. With
        // no listener set, the click is ignored.
        BaseRecyclerAdapter.ItemClickListener itemClickListener = this.adapter.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this.position, this.holder, this.item);
        }
    }

    public ItemClickHandler(BaseRecyclerAdapter adapter, int position, BaseViewHolder2 holder, Object item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }
}
