package app.payment;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QueryOrderStatusAction extends Lambda<Unit> implements Function0<Unit> {
    public static final QueryOrderStatusAction instance = new QueryOrderStatusAction();

    public QueryOrderStatusAction() {
        super(0);
    }

    /**
     * Only shows a fixed short toast and returns; no query is made here.
     */
    @Override
    public Unit invoke() {
        ToastUtils.showShort("Querying order status.");
        return Unit.INSTANCE;
    }
}
