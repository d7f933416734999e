/*
 * Runs after a payment method is picked in ChargeVipDialog. It finds the VipSpec matching the
 * dialog's selected option view and logs a click_payment event with the spec, price, reason and
 * pay type. It then pops back with a ChargeVipResult holding the spec and payment info.
 * PaymentClickHandler starts it through the dialog's runOnUi, and create makes a fresh instance
 * for each run.
 */
package app.vip.charge;

import android.content.Context;
import android.view.View;

import app.analytics.Analytics;
import app.analytics.DisplayType;
import app.analytics.ProductType;
import app.config.PaymentInfo;
import app.config.VipSpec;
import app.navigation.Navigator;
import app.payment.ChargeEventParams;
import app.payment.ChargeEntry;
import app.payment.ChargeVipResult;
import app.util.CoroutineUtils;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PaymentClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Context context;
    public final PaymentClickHandler owner;
    public final PaymentInfo paymentInfo;


    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        ChargeVipDialog dialog = this.owner.owner;
        VipSpec spec = null;

        View selectedOptionView = dialog.selectedOptionView;
        // The spec is the option at the same index as the selected view in the option-view list.
        // If the view is absent, indexOf gives -1. If that index is beyond the options, getOrNull
        // gives null. For example, the view at index 2 with three options gives options[2], but
        // with two options gives null and nothing is sent.
        if (selectedOptionView != null) {
            List<VipSpec> options = dialog.getPaymentOptions();
            List optionViews = dialog.getOptionViews();
            spec = CollectionsKt.getOrNull(options, optionViews.indexOf(selectedOptionView));
        }
        String payType = paymentInfo.payType;
        if (spec != null) {

            // Without a pay type, neither the event nor the result is sent.
            if (payType == null) {
                return Unit.INSTANCE;
            }

            DisplayType displayType = DisplayType.Dialog;
            ProductType productType = ProductType.Coin;
            String sn = spec.sn;
            int price = spec.price;
            String reason = owner.owner.getReasonProvider().name();
            Analytics.INSTANCE.track("click_payment", new ChargeEventParams(displayType, sn, productType, price, reason, payType));

            // With no parent callbacks, the event is still logged but no result is delivered.
            Navigator navigator = dialog.getParentCallbacks();
            if (navigator != null) {
                navigator.popBackStackWithResult(new ChargeVipResult(spec, paymentInfo));
            }
        }
        return Unit.INSTANCE;

    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each call builds a new instance through create and runs its body at once with Unit as
        // the resume value.
        return ((PaymentClickCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public PaymentClickCoroutine(PaymentClickHandler paymentClickHandler, PaymentInfo paymentInfo, Continuation completion) {
        super(2, completion);
        this.owner = paymentClickHandler;
        this.paymentInfo = paymentInfo;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PaymentClickCoroutine coroutine = new PaymentClickCoroutine(this.owner, this.paymentInfo, completion);
        // The first argument is cast to Context; a value of another type throws
        // ClassCastException.
        coroutine.context = (Context) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
