/*
 * Adapts a Kotlin three-argument function to BaseRecyclerAdapter.ItemClickListener, passing
 * position, holder and item straight through.
 */
package app.ui.list;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListenerAdapter implements BaseRecyclerAdapter.ItemClickListener {
    public final Function3 listener;

    @Override
    public void onItemClick(int position, BaseViewHolder2 holder, Object item) {
        // A null holder throws before the function runs.
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.listener.invoke(position, holder, item);
    }

    public ItemClickListenerAdapter(Function3 listener) {
        this.listener = listener;
    }
}
