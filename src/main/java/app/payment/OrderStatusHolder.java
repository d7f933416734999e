/*
 * Exposes the shared QueryOrderStatusAction instance as a no-argument callback.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderStatusHolder {
    public static final Function0<Unit> queryOrderStatus = QueryOrderStatusAction.instance;
}
