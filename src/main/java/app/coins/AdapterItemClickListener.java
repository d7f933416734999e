/*
 * Click handler for one payment-type row: on click it hands the row's PaymentSelection and bound
 * position to the adapter's onItemClick callback.
 */
package app.coins;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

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
        // The callback is read at click time, so one set after binding still applies; while it is
        // null the click does nothing.
        Function2<? super PaymentSelection, ? super Integer, Unit> listener = this.adapter.onItemClick;
        if (listener != null) {
            listener.invoke(this.item, this.position);
        }
    }
}
