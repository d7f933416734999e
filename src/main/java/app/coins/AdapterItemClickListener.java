package app.coins;

import android.view.View;

import j0.t.b.p;

/**
 * Forwards a row click to the adapter's onItemClick with the item and position bound to that row.
 * With no listener set, the click does nothing.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final PaymentSelectDialog.PaymentTypeAdapter adapter;
    public final PaymentSelection item;
    public final int position;

    public AdapterItemClickListener(PaymentSelectDialog.PaymentTypeAdapter adapter, PaymentSelection item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        p listener = this.adapter.onItemClick;
        if (listener != null) {
            listener.I(this.item, this.position);
        }
    }
}
