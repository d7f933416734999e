package app.coins;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.analytics.DisplayType;
import app.analytics.ProductType;
import app.config.CoinSpec;
import app.config.ConfigManager;
import app.config.PaymentGroup;
import app.config.PaymentInfo;
import app.config.PaymentResponse;
import app.navigation.Navigator;
import app.payment.ChargeCoinsResult;
import app.payment.ChargeEventParams;
import app.resources.ResourceIds;

import e.k.a.e.w.u;

import j0.t.b.p;

import java.util.List;

/**
 * Builds the dialog's payment button list from the loaded payment config and decides what a button
 * click does.
 */
@j0.q.k.a.e_2(c = "com.cysatix.live.init.coins.ChargeCoinsDialog$initPaymentContainer$1", f = "RechargeCoinsDialog.kt", l = {}, m = "invokeSuspend")
public final class PaymentContainerInit extends j0.q.k.a.h_2 implements p {
    public Context context;
    public final ChargeCoinsDialog dialog;

    public PaymentContainerInit(ChargeCoinsDialog dialog, j0.q.d continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    // Each call makes a fresh instance that carries the given value as context; a null completion
    // ends in an exception.
    @Override
    public final j0.q.d<j0.n> b(Object value, j0.q.d<?> completion) {
        if (completion != null) {
            PaymentContainerInit invokeInitPaymentContainer = new PaymentContainerInit(dialog, completion);
            invokeInitPaymentContainer.context = (Context) value;
            return (j0.q.d<j0.n>) (j0.q.d) invokeInitPaymentContainer;
        }
        j0.t.c.i.g("completion");
        throw null;
    }

    // Runs the body on the new instance made by b, so every invocation starts from its own state.
    @Override
    public final Object I(Object value, Object completion) {
        return ((PaymentContainerInit) (Object) b(value, (j0.q.d) completion)).g(j0.n.a);
    }

    @Override
    public final Object g(Object result) {
        u.B3(result);
        // An empty list stands in when no payment config is loaded
        PaymentResponse response = ConfigManager.paymentResponse;
        List paymentInfos;
        if (response == null || (paymentInfos = response.paymentInfos) == null) {
            paymentInfos = j0.o.h_2.a_4;
        }
        ChargeCoinsDialog dialog = this.dialog;
        PaymentButtonAdapter paymentButtonAdapter = new PaymentButtonAdapter(paymentInfos);
        // A click yields a result only when a price view is selected, a coin option exists for it
        // and the payment has a channel id; otherwise nothing happens.
        final class PaymentClickHandler extends j0.t.c.j implements p {
            public PaymentClickHandler() {
                super(2);
            }

            @Override
            public Object I(Object info, Object position) {
                PaymentInfo paymentInfo = (PaymentInfo) info;
                ((Number) position).intValue();
                if (paymentInfo == null) {
                    j0.t.c.i.g("paymentInfo");
                    throw null;
                }
                ChargeCoinsDialog dialog = PaymentContainerInit.this.dialog;
                // With no selected price view there is no coin option, so the click does nothing.
                View view = dialog.recommendedView;
                CoinSpec coinSpec = null;
                if (view != null) {
                    PaymentResponse response = ConfigManager.paymentResponse;
                    PaymentGroup group;
                    List coinSpecs;
                    if (response == null || (group = response.paymentGroup) == null || (coinSpecs = group.coinSpecs) == null) {
                        coinSpecs = j0.o.h_2.a_4;
                    }
                    // The selected price view's position picks the coin option
                    coinSpec = (CoinSpec) coinSpecs.get(u.O1(dialog.getPriceViews(), view));
                }
                if (coinSpec != null) {
                    ChargeCoinsDialog dialog1 = PaymentContainerInit.this.dialog;
                    if (dialog1 == null) {
                        throw null;
                    }
                    String channelId = paymentInfo.channelId;
                    if (channelId != null) {
                        DisplayType displayType = DisplayType.Dialog;
                        ProductType productType = ProductType.Coin;
                        String sn = coinSpec.sn;
                        int price = coinSpec.price;
                        // The dialog flow sends the reason's enum name as the event source.
                        String name = dialog1.getReason().name();
                        if (sn == null) {
                            j0.t.c.i.g("sn");
                            throw null;
                        }
                        if (name == null) {
                            j0.t.c.i.g("reason");
                            throw null;
                        }
                        // The event is tracked before navigating back with the chosen coin option
                        // and payment.
                        Analytics.INSTANCE.track("click_payment", new ChargeEventParams(displayType, sn, productType, price, name, channelId));
                        Navigator parentCallbacks = dialog1.getParentCallbacks();
                        if (parentCallbacks != null) {
                            parentCallbacks.popBackStackWithResult(new ChargeCoinsResult(coinSpec, paymentInfo));
                        }
                    }
                }
                return j0.n.a;
            }
        }
        paymentButtonAdapter.onItemClick = new PaymentClickHandler();
        // Kept on the dialog even when the recycler view below is not found.
        dialog.paymentButtonListAdapter = paymentButtonAdapter;
        RecyclerView recyclerView = (RecyclerView) dialog.getCachedView(ResourceIds.paymentRecyclerView);
        if (recyclerView != null) {
            PaymentButtonAdapter listAdapter = this.dialog.paymentButtonListAdapter;
            if (listAdapter == null) {
                j0.t.c.i.h("paymentButtonListAdapter");
                throw null;
            }
            recyclerView.setAdapter(listAdapter);
            recyclerView.getContext();
            // Orientation 1 is vertical; items are not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        }
        return j0.n.a;
    }
}
