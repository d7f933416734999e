package app.ui.list;

import j0.t.b.q;
import j0.t.c.i;

/**
 * Adapts a three-argument function to ItemClickListener, passing position, holder and item in that
 * order.
 */
public final class ItemClickListenerAdapter implements BaseRecyclerAdapter.ItemClickListener {
    public final q listener;

    @Override
    public void onItemClick(int position, BaseViewHolder2 holder, Object item) {
        if (holder != null) {
            this.listener.G(position, holder, item);
            return;
        }

        // A null holder throws before the function is called.
        i.g("holder");
        throw null;
    }

    public ItemClickListenerAdapter(q listener) {
        this.listener = listener;
    }
}
