package app.payment;

import e.d.a.b.m;

import j0.n;
import j0.t.b.a;
import j0.t.c.j;

public final class QueryOrderStatusAction extends j implements a {
    public static final QueryOrderStatusAction instance = new QueryOrderStatusAction();

    public QueryOrderStatusAction() {
        super(0);
    }

    /**
     * Only passes a fixed message to m.c and returns; no query is made here.
     */
    @Override
    public Object invoke() {
        m.c("Querying order status.");
        return n.a;
    }
}
