/*
 * Two-argument callback used when a payment method is picked in ChargeVipDialog. It ignores the
 * integer, starts a new PaymentClickCoroutine with the PaymentInfo through the dialog's runOnUi,
 * and returns Unit at once.
 */
package app.vip.charge;

import app.config.PaymentInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PaymentClickHandler extends Lambda<Unit> implements Function2<PaymentInfo, Integer, Unit> {

    public final ChargeVipDialog owner;

    public PaymentClickHandler(ChargeVipDialog dialog) {
        super(2);
        this.owner = dialog;
    }

    @Override
    public Unit invoke(PaymentInfo paymentInfo, Integer integer) {
        PaymentInfo info = (PaymentInfo) paymentInfo;
        owner.runOnUi(new PaymentClickCoroutine(this, info, null));

        return Unit.INSTANCE;
    }
}
