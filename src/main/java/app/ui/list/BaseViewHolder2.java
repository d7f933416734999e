/*
 * Base view holder whose subclasses fill the row in bind; contentView is the same view that
 * RecyclerView.ViewHolder holds as itemView.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder2<T> extends RecyclerView.ViewHolder {
    public final View contentView;

    public abstract void bind(int position, T item);

    public BaseViewHolder2(View contentView) {
        super(contentView);
        this.contentView = contentView;
    }
}
