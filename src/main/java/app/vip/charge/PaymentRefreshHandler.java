package app.vip.charge;

import app.config.PaymentInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Takes a payment info and ignores the second argument. It hands a new coroutine to runOnUi and
 * returns at once.
 */
public final class PaymentRefreshHandler extends Lambda implements Function2 {

    public final ChargeVipFragment owner;

    public PaymentRefreshHandler(ChargeVipFragment fragment) {
        super(2);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object paymentInfo, Object integer) {

        PaymentInfo info = (PaymentInfo) paymentInfo;

        owner.runOnUi(new VipPaymentCoroutine(this, info, null));

        return Unit.INSTANCE;
    }
}
