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

import j0.t.b.p;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Bottom-anchored dialog that shows one coin option passed under "option". It lists the payment
 * types with one selected and returns the choice when startPay is tapped.
 */
public final class PaymentSelectDialog extends BaseDialogFragment {
    public final int themeResId = R.style.AppDialog;
    public final int gravity = Gravity.BOTTOM;
    public final int layoutResId = R.layout.dialog_charge_coins_payment_select;

    public PaymentTypeAdapter paymentAdapter;
    public HashMap viewCache;

    @Override
    public int getLayoutRes() {
        return layoutResId;
    }

    @Override
    public int getThemeResId() {
        return themeResId;
    }

    @Override
    public int getGravity() {
        return gravity;
    }

    /**
     * Finds views under root F once and caches them by id. Before a root exists it returns null
     * and caches nothing. An id that is not found is cached as null and looked up again next time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = F;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Clears the cache so views from a discarded root are not returned later.
     */
    @Override
    public void d0() {
        super.d0();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void n0(View view, Bundle bundle) {
        if (view == null) {
            j0.t.c.i.g("view");
            throw null;
        }
        // The "option" argument is required; a missing value ends in an exception.
        Parcelable parcelable = u0().getParcelable("option");
        if (parcelable == null) {
            j0.t.c.i.f();
            throw null;
        }
        final CoinSpec coinSpec = (CoinSpec) parcelable;
        TextView textView = (TextView) findCachedView(ResourceIds.priceText);
        j0.t.c.i.b(textView, "priceText");
        // priceText shows amount, while the analytics event and the result use price.
        textView.setText(String.valueOf(coinSpec.amount));
        TextView textView2 = (TextView) findCachedView(ResourceIds.countText);
        j0.t.c.i.b(textView2, "countText");
        textView2.setText(coinSpec.coins + " Coins");
        ((TextView) findCachedView(ResourceIds.startPay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaymentTypeAdapter paymentTypeAdapter = PaymentSelectDialog.this.paymentAdapter;
                if (paymentTypeAdapter == null) {
                    j0.t.c.i.h("paymentAdapter");
                    throw null;
                }
                // Only the first selected entry is used. If none is selected, the click throws
                // NoSuchElementException. A selected entry without a channel id still ends the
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
                                j0.t.c.i.g("sn");
                                throw null;
                            }
                            // The source is fixed to "page" here, while the dialog flow sends the
                            // reason name.
                            Analytics.INSTANCE.track("click_payment", new ChargeEventParams(displayType, sn, productType, price, "page", channelId));
                            Navigator navigator = PaymentSelectDialog.this.getParentCallbacks();
                            if (navigator != null) {
                                navigator.popBackStackWithResult(new ChargeCoinsResult(coinSpec, chargeSelectionPayment.paymentInfo));
                            }
                        }
                        return;
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        });
        ArrayList<PaymentSelection> arrayList = new ArrayList<>();
        PaymentResponse response = ConfigManager.paymentResponse;
        Iterable paymentInfos;
        if (response == null || (paymentInfos = response.paymentInfos) == null) {
            paymentInfos = j0.o.h_2.a_4;
        }
        int index = 0;
        // Every payment option starts unselected; index only counts up from 0.
        for (Object next : paymentInfos) {
            int nextIndex = index + 1;
            if (index >= 0) {
                arrayList.add(new PaymentSelection((PaymentInfo) next, false));
                index = nextIndex;
            } else {
                e.k.a.e.w.u.A3();
                throw null;
            }
        }
        final PaymentTypeAdapter paymentTypeAdapter = new PaymentTypeAdapter(arrayList);
        // A row click makes that row the only selected one.
        paymentTypeAdapter.onItemClick = new p() {
            @Override
            public Object I(Object selection, Object position) {
                PaymentSelection chargeSelectionPayment = (PaymentSelection) selection;
                int intValue = ((Number) position).intValue();
                if (chargeSelectionPayment == null) {
                    j0.t.c.i.g("c");
                    throw null;
                }
                paymentTypeAdapter.setSelectedPosition(intValue);
                return j0.n.a;
            }
        };
        this.paymentAdapter = paymentTypeAdapter;
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.payTypeContainer);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        PaymentTypeAdapter paymentTypeAdapter2 = this.paymentAdapter;
        if (paymentTypeAdapter2 == null) {
            j0.t.c.i.h("paymentAdapter");
            throw null;
        }
        recyclerView.setAdapter(paymentTypeAdapter2);
        // Selects the first row by default so startPay finds a selection; with no payment options
        // nothing is selected.
        PaymentTypeAdapter paymentTypeAdapter3 = this.paymentAdapter;
        if (paymentTypeAdapter3 != null) {
            paymentTypeAdapter3.setSelectedPosition(0);
        } else {
            j0.t.c.i.h("paymentAdapter");
            throw null;
        }
    }

    /**
     * Resets the view cache so later lookups run against the current root.
     */
    @Override
    public void initContent() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Selection state lives in the PaymentSelection items; setSelectedPosition leaves at most one
     * of them selected.
     */
    public static final class PaymentTypeAdapter extends RecyclerView.g_2 {
        public p<? super PaymentSelection, ? super Integer, j0.n> onItemClick;
        public final List<PaymentSelection> paymentTypes;

        public PaymentTypeAdapter(List<PaymentSelection> list) {
            this.paymentTypes = list;
        }

        @Override
        public int c() {
            return paymentTypes.size();
        }

        @Override
        public void g(RecyclerView.c0 holder, int position) {
            PaymentTypeHolder viewholder = (PaymentTypeHolder) holder;
            if (viewholder != null) {
                final PaymentSelection chargeSelectionPayment = paymentTypes.get(position);
                // The listener captures the item and position at bind time, replacing the one from
                // the row's previous item.
                viewholder.itemView.setOnClickListener(new AdapterItemClickListener(this, chargeSelectionPayment, position));
                TextView textView = viewholder.titleView;
                textView.setText(chargeSelectionPayment.paymentInfo.title);
                // Only the "googlepay" channel type gets a leading icon. Others clear it, because
                // a recycled row may still carry one.
                if (j0.t.c.i.a(chargeSelectionPayment.paymentInfo.channelType, "googlepay")) {
                    Drawable drawable = textView.getContext().getDrawable(R.drawable.ic_google_blue_25);
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                viewholder.checkView.setSelected(chargeSelectionPayment.selected);
                return;
            }
            j0.t.c.i.g("holder");
            throw null;
        }

        @Override
        public RecyclerView.c0 i(ViewGroup viewgroup, int viewType) {
            if (viewgroup != null) {
                LayoutInflater from = LayoutInflater.from(viewgroup.getContext());
                View inflate = from.inflate(R.layout.item_paytype_selection, viewgroup, false);
                j0.t.c.i.b(inflate, "LayoutInflater.from(pare…selection, parent, false)");
                return new PaymentTypeHolder(inflate);
            }
            j0.t.c.i.g("parent");
            throw null;
        }

        /**
         * Marks only the row at position as selected and clears the rest; a position outside the
         * list clears all of them.
         */
        public final void setSelectedPosition(int position) {
            int index = 0;
            for (Object obj : paymentTypes) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    ((PaymentSelection) obj).selected = index == position;
                    index = nextIndex;
                } else {
                    e.k.a.e.w.u.A3();
                    throw null;
                }
            }
            a_4.b();
        }
    }
}
