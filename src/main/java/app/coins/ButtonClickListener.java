package app.coins;

import android.view.View;

import app.config.PaymentInfo;

import j0.t.b.p;

/**
 * Forwards a payment button click to the adapter's current onItemClick with the payment info and
 * position captured at bind time. With no listener, there is no action.
 */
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
        p<? super PaymentInfo, ? super Integer, j0.n> p = adapter.onItemClick;
        if (p != null) {
            p.I(paymentInfo, position);
        }
    }
}
