/*
 * Coroutine body that fills ChargeCoinsDialog's payment list: it reads payment methods from the
 * user config, builds a PaymentButtonAdapter, stores it on the dialog and attaches it to the
 * payment RecyclerView. A tapped method is paired with the coin option whose price view is the
 * dialog's recommendedView; the pair is logged as a click_payment event and handed to the
 * navigator as a ChargeCoinsResult through popBackStackWithResult. invoke runs the whole body at
 * once, since it has no suspension points.
 */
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

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

@DebugMetadata(c = "com.cysatix.live.init.coins.ChargeCoinsDialog$initPaymentContainer$1", f = "RechargeCoinsDialog.kt", l = {}, m = "invokeSuspend")
public final class PaymentContainerInit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Context context;
    public final ChargeCoinsDialog dialog;

    public PaymentContainerInit(ChargeCoinsDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion != null) {
            // Each create builds a new instance bound to the given completion, so one lambda
            // object can start several independent runs.
            PaymentContainerInit invokeInitPaymentContainer = new PaymentContainerInit(dialog, completion);
            invokeInitPaymentContainer.context = (Context) value;
            return (Continuation<Unit>) (Continuation) invokeInitPaymentContainer;
        }
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw null;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Creates a run and executes its body right away with Unit as the resumed value; the
        // result is Unit.INSTANCE.
        return ((PaymentContainerInit) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // An empty list stands in when no payment config is loaded
        PaymentResponse response = ConfigManager.INSTANCE.getUserConfig();
        List paymentInfos;
        if (response == null || (paymentInfos = response.paymentInfos) == null) {
            paymentInfos = CollectionsKt.emptyList();
        }
        ChargeCoinsDialog dialog = this.dialog;
        // The adapter keeps the list given here, so with no config it shows no buttons.
        PaymentButtonAdapter paymentButtonAdapter = new PaymentButtonAdapter(paymentInfos);
        // Turns a tapped payment method into a result; it needs both a recommended price view and
        // a channel id, otherwise the tap only returns Unit.
        final class PaymentClickHandler extends Lambda<Unit> implements Function2<PaymentInfo, Integer, Unit> {
            public PaymentClickHandler() {
                super(2);
            }

            @Override
            public Unit invoke(PaymentInfo info, Integer position) {
                PaymentInfo paymentInfo = (PaymentInfo) info;
                ((Number) position).intValue();
                if (paymentInfo == null) {
                    Intrinsics.checkNotNullParameter(paymentInfo, "paymentInfo");
                    throw null;
                }
                ChargeCoinsDialog dialog = PaymentContainerInit.this.dialog;
                View view = dialog.recommendedView;
                CoinSpec coinSpec = null;
                // With no recommendedView no coin option is chosen and the tap does nothing.
                if (view != null) {
                    PaymentResponse response = ConfigManager.INSTANCE.getUserConfig();
                    PaymentGroup group;
                    List coinSpecs;
                    if (response == null || (group = response.paymentGroup) == null || (coinSpecs = group.coinSpecs) == null) {
                        coinSpecs = CollectionsKt.emptyList();
                    }
                    // The selected price view's position picks the coin option
                    coinSpec = (CoinSpec) coinSpecs.get(ArraysKt.indexOf(dialog.getPriceViews(), view));
                }
                if (coinSpec != null) {
                    ChargeCoinsDialog dialog1 = PaymentContainerInit.this.dialog;
                    if (dialog1 == null) {
                        throw null;
                    }
                    String channelId = paymentInfo.channelId;
                    // A method without a channel id is ignored: nothing is logged and no result is
                    // sent.
                    if (channelId != null) {
                        DisplayType displayType = DisplayType.Dialog;
                        ProductType productType = ProductType.Coin;
                        String sn = coinSpec.sn;
                        int price = coinSpec.price;
                        // The name of the dialog's reason enum is logged as the event's reason.
                        String name = dialog1.getReason().name();
                        if (sn == null) {
                            Intrinsics.checkNotNullParameter(sn, "sn");
                            throw null;
                        }
                        if (name == null) {
                            Intrinsics.checkNotNullParameter(name, "reason");
                            throw null;
                        }
                        // Tracking comes before navigation, so the event is recorded even when no
                        // navigator is attached.
                        Analytics.INSTANCE.track("click_payment", new ChargeEventParams(displayType, sn, productType, price, name, channelId));
                        Navigator parentCallbacks = dialog1.getParentCallbacks();
                        if (parentCallbacks != null) {
                            // The result carries both the chosen coin option and the payment
                            // method to whoever handles the back-stack result.
                            parentCallbacks.popBackStackWithResult(new ChargeCoinsResult(coinSpec, paymentInfo));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // The handler is assigned before the adapter is attached, so any tap on a shown button
        // already has a callback.
        paymentButtonAdapter.onItemClick = new PaymentClickHandler();
        dialog.setAdapter(paymentButtonAdapter);
        // If the layout has no payment RecyclerView, the adapter stays stored on the dialog but
        // nothing is shown.
        RecyclerView recyclerView = (RecyclerView) dialog.requireView().findViewById(ResourceIds.paymentRecyclerView);
        if (recyclerView != null) {
            // Reads the adapter back through the dialog's getter and fails as uninitialized if
            // that returns null.
            PaymentButtonAdapter listAdapter = this.dialog.getAdapter();
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paymentButtonListAdapter");
                throw null;
            }
            recyclerView.setAdapter(listAdapter);
            recyclerView.getContext();
            // Orientation 1 is vertical and not reversed, so buttons stack top to bottom in list
            // order.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        }
        return Unit.INSTANCE;
    }
}
