/*
 * Click handler for one payment button: on click it passes the button's PaymentInfo and bound
 * position to PaymentButtonAdapter's onItemClick callback.
 */
package app.coins;

import android.view.View;

import app.config.PaymentInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonClickListener implements View.OnClickListener {
    public final PaymentButtonAdapter adapter;
    public final PaymentInfo paymentInfo;
    public final int position;

    public ButtonClickListener(PaymentButtonAdapter adapter, PaymentInfo paymentInfo, int position) {
        this.adapter = adapter;
        this.paymentInfo = paymentInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time rather than stored, so a callback assigned after binding is used; a
        // null callback ignores the click.
        Function2<? super PaymentInfo, ? super Integer, Unit> p = adapter.onItemClick;
        if (p != null) {
            p.invoke(paymentInfo, position);
        }
    }
}
