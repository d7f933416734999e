package app.payment;

import j0.n;
import j0.t.b.a;

public final class OrderStatusHolder {
    /**
     * Shared reference to the single QueryOrderStatusAction instance.
     */
    public static final a<n> queryOrderStatus = QueryOrderStatusAction.instance;
}
