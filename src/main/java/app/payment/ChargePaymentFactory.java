/*
 * Supplies the order service for payments. Each getService call builds a new Google Play payment
 * object with a three-argument callback. That callback checks its order id, serial and amount for
 * null, then runs the shared payment-success handling on the held activity. The argument values go
 * no further than those checks.
 */
package app.payment;

import app.navigation.NavigationActivity;
import payment.api.OrderService;
import payment.api.ServiceProvider;
import app.pay.gpbilling.GooglePlayPayment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChargePaymentFactory implements ServiceProvider {
  public final NavigationActivity service;

  @Override public OrderService getService() {
    // This local class captures the enclosing factory so it can reach the activity held in
    // service.
    final class SubmitOrderFunction extends Lambda implements Function3 {
      @Override public Object invoke(Object orderId, Object sn, Object amount) {
        String orderId2 = (String) orderId;
        String sn2 = (String) sn;
        String amount2 = (String) amount;
        // All three arguments must be non-null, or this throws before the payment success is
        // handled on the activity.
        if (orderId2 == null) {
          Intrinsics.checkNotNullParameter(orderId2, "orderId");
          throw null;
        }
        if (sn2 == null) {
          Intrinsics.checkNotNullParameter(sn2, "sn");
          throw null;
        }
        if (amount2 == null) {
          Intrinsics.checkNotNullParameter(amount2, "amount");
          throw null;
        }
        app.util.PaymentsKt.handlePaymentSuccess(ChargePaymentFactory.this.service);
        return Unit.INSTANCE;
      }

      SubmitOrderFunction() {
        // Arity 3 matches the three parameters of invoke.
        super(3);
      }
    }
    // A fresh callback and payment object are made on every call, so services returned by separate
    // calls share nothing.
    final SubmitOrderFunction submitOrder = new SubmitOrderFunction();
    return new GooglePlayPayment(submitOrder);
  }

  public ChargePaymentFactory(NavigationActivity service) {
    this.service = service;
  }
}
