/*
 * Dialog fragment where the user picks a payment method for the one coin option passed as the
 * "option" argument. onViewCreated fills the price and coin texts, builds an unselected
 * PaymentSelection for every configured payment method, shows them through PaymentTypeAdapter and
 * preselects the first. Tapping a row moves the single selection there; the start-pay button logs
 * a click_payment event and returns a ChargeCoinsResult through the navigator. Views are looked up
 * through a per-id cache that onDestroyView and initContent empty.
 */
package app.coins;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.analytics.DisplayType;
import app.analytics.ProductType;
import app.config.CoinSpec;
import app.config.ConfigManager;
import app.config.PaymentInfo;
import app.config.PaymentResponse;
import app.navigation.BaseDialogFragment;
import app.navigation.Navigator;
import app.payment.ChargeCoinsResult;
import app.payment.ChargeEventParams;
import app.resources.ResourceIds;

import com.cysatix.live.R;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PaymentSelectDialog extends BaseDialogFragment {
    /**
     * Theme, gravity and layout handed to the base dialog through the getters below.
     */
    public final int themeResId = R.style.AppDialog;
    public final int gravity = Gravity.BOTTOM;
    public final int layoutResId = R.layout.dialog_charge_coins_payment_select;

    public PaymentTypeAdapter paymentAdapter;
    /**
     * Maps a view id to the view found under the current root; filled lazily by findCachedView.
     */
    public HashMap viewCache;

    @Override
    public int getLayout() {
        return layoutResId;
    }

    @Override
    public int getThemeRes() {
        return themeResId;
    }

    @Override
    public int getWindow() {
        return gravity;
    }

    /**
     * Finds views under the root view once and caches them by id. Before a root exists it returns null
     * and caches nothing. An id that is not found is cached as null and looked up again next time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops later lookups from returning views of the old
        // root.
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // The caller has to pass a CoinSpec under "option"; a missing one fails here with a null
        // pointer error before any view is filled.
        Parcelable parcelable = requireArguments().getParcelable("option");
        if (parcelable == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        final CoinSpec coinSpec = (CoinSpec) parcelable;
        TextView textView = (TextView) findCachedView(ResourceIds.priceText);
        Intrinsics.checkNotNullExpressionValue(textView, "priceText");
        // priceLabel is shown as given, while price is the number sent to analytics below.
        textView.setText(String.valueOf(coinSpec.priceLabel));
        TextView textView2 = (TextView) findCachedView(ResourceIds.countText);
        Intrinsics.checkNotNullExpressionValue(textView2, "countText");
        // For num 500 this reads "500 Coins".
        textView2.setText(coinSpec.num + " Coins");
        ((TextView) findCachedView(ResourceIds.startPay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentTypeAdapter paymentTypeAdapter = PaymentSelectDialog.this.paymentAdapter;
                if (paymentTypeAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentAdapter");
                    throw null;
                }
                // Only the first selected entry is used. If none is selected, the click does
                // nothing. A selected entry without a channel id still ends the
                // loop but returns nothing.
                for (PaymentSelection chargeSelectionPayment : paymentTypeAdapter.paymentTypes) {
                    if (chargeSelectionPayment.selected) {
                        String channelId = chargeSelectionPayment.paymentInfo.channelId;
                        if (channelId != null) {
                            DisplayType displayType = DisplayType.Page;
                            ProductType productType = ProductType.Coin;
                            String sn = coinSpec.sn;
                            int price = coinSpec.price;
                            if (sn == null) {
                                Intrinsics.checkNotNullParameter(sn, "sn");
                                throw null;
                            }
                            // Display type Page and the fixed reason "page" mark this path apart
                            // from the button path in ChargeCoinsDialog, which logs Dialog and the
                            // dialog's reason.
                            Analytics.INSTANCE.track("click_payment", new ChargeEventParams(displayType, sn, productType, price, "page", channelId));
                            Navigator navigator = PaymentSelectDialog.this.getParentCallbacks();
                            if (navigator != null) {
                                navigator.popBackStackWithResult(new ChargeCoinsResult(coinSpec, chargeSelectionPayment.paymentInfo));
                            }
                        }
                        return;
                    }
                }
            }
        });
        // One entry per configured payment method, in config order, all starting unselected.
        ArrayList<PaymentSelection> arrayList = new ArrayList<>();
        PaymentResponse response = ConfigManager.INSTANCE.getUserConfig();
        Iterable paymentInfos;
        if (response == null || (paymentInfos = response.paymentInfos) == null) {
            paymentInfos = CollectionsKt.emptyList();
        }
        int index = 0;
        for (Object next : paymentInfos) {
            int nextIndex = index + 1;
            // The index only guards the count against int overflow; entries are added in order
            // either way.
            if (index >= 0) {
                arrayList.add(new PaymentSelection((PaymentInfo) next, false));
                index = nextIndex;
            } else {
                CoroutineUtils.throwIndexOverflow();
                throw null;
            }
        }
        final PaymentTypeAdapter paymentTypeAdapter = new PaymentTypeAdapter(arrayList);
        // A row tap only moves the selection; payment starts from the start-pay button.
        paymentTypeAdapter.onItemClick = new Function2<PaymentSelection, Integer, Unit>() {
            @Override
            public Unit invoke(PaymentSelection selection, Integer position) {
                PaymentSelection chargeSelectionPayment = (PaymentSelection) selection;
                int intValue = ((Number) position).intValue();
                if (chargeSelectionPayment == null) {
                    Intrinsics.checkNotNullParameter(chargeSelectionPayment, "c");
                    throw null;
                }
                // Uses the position captured at bind time, which setSelectedPosition compares with
                // each entry's index.
                paymentTypeAdapter.setSelectedPosition(intValue);
                return Unit.INSTANCE;
            }
        };
        this.paymentAdapter = paymentTypeAdapter;
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.payTypeContainer);
        recyclerView.getContext();
        // Vertical, non-reversed list of payment rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        PaymentTypeAdapter paymentTypeAdapter2 = this.paymentAdapter;
        if (paymentTypeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentAdapter");
            throw null;
        }
        recyclerView.setAdapter(paymentTypeAdapter2);
        PaymentTypeAdapter paymentTypeAdapter3 = this.paymentAdapter;
        if (paymentTypeAdapter3 != null) {
            // Preselects the first method so start-pay works without a tap; with an empty list
            // nothing is selected and start-pay does nothing.
            paymentTypeAdapter3.setSelectedPosition(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("paymentAdapter");
            throw null;
        }
    }

    @Override
    public void initContent() {
        // Emptying the cache here makes the next lookups search the current root again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Adapter over PaymentSelection entries that shows each method's title, a leading icon when
     * channelType is "googlepay", and a check view marked for the selected entry.
     */
    public static final class PaymentTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Function2<? super PaymentSelection, ? super Integer, Unit> onItemClick;
        /**
         * The same list the start-pay listener scans for the selected flag, so selection changes
         * made here are what it sees.
         */
        public final List<PaymentSelection> paymentTypes;

        public PaymentTypeAdapter(List<PaymentSelection> list) {
            this.paymentTypes = list;
        }

        @Override
        public int getItemCount() {
            return paymentTypes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PaymentTypeHolder viewholder = (PaymentTypeHolder) holder;
            if (viewholder != null) {
                final PaymentSelection chargeSelectionPayment = paymentTypes.get(position);
                // A new listener per bind, so a recycled row reports its current entry and
                // position.
                viewholder.itemView.setOnClickListener(new AdapterItemClickListener(this, chargeSelectionPayment, position));
                TextView textView = viewholder.titleView;
                textView.setText(chargeSelectionPayment.paymentInfo.title);
                if (Intrinsics.areEqual(chargeSelectionPayment.paymentInfo.channelType, "googlepay")) {
                    Drawable drawable = textView.getContext().getDrawable(R.drawable.ic_google_blue_25);
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    // Other channel types clear the icon so a recycled row does not keep one from
                    // a googlepay entry.
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                // The check view's selected state mirrors the entry's flag on every bind.
                viewholder.checkView.setSelected(chargeSelectionPayment.selected);
                return;
            }
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
            if (viewgroup != null) {
                LayoutInflater from = LayoutInflater.from(viewgroup.getContext());
                View inflate = from.inflate(R.layout.item_paytype_selection, viewgroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…selection, parent, false)");
                return new PaymentTypeHolder(inflate);
            }
            Intrinsics.checkNotNullParameter(viewgroup, "parent");
            throw null;
        }

        /**
         * Sets selected on the entry whose index equals position and clears all others, then
         * rebinds every row. With three entries and position 1 the flags become false, true,
         * false; a position outside the list clears them all.
         */
        public final void setSelectedPosition(int position) {
            int index = 0;
            for (Object obj : paymentTypes) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    ((PaymentSelection) obj).selected = index == position;
                    index = nextIndex;
                } else {
                    CoroutineUtils.throwIndexOverflow();
                    throw null;
                }
            }
            // A full refresh is used because both the old and the new selected rows change.
            notifyDataSetChanged();
        }
    }
}
