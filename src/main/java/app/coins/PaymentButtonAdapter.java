/*
 * Recycler adapter that shows one button per PaymentInfo, alternating between two backgrounds, and
 * reports a tapped button through the onItemClick callback. Holders come from item_button_pay via
 * PaymentButtonHolder, and each bind attaches a new ButtonClickListener carrying the item and its
 * position.
 */
package app.coins;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.PaymentInfo;

import com.cysatix.live.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PaymentButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by the owner after construction; ButtonClickListener reads it on each click, and while
     * it is null clicks have no effect.
     */
    public Function2<? super PaymentInfo, ? super Integer, Unit> onItemClick;
    public final List<PaymentInfo> paymentInfos;

    public PaymentButtonAdapter(List<PaymentInfo> list) {
        // A null list is rejected here, so getItemCount and binding use it without checks.
        if (list != null) {
            this.paymentInfos = list;
        } else {
            Intrinsics.checkNotNullParameter(list, "data");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return paymentInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentButtonHolder payButtonHolder = (PaymentButtonHolder) holder;
        if (payButtonHolder != null) {
            TextView textView = payButtonHolder.payButton;
            PaymentInfo paymentInfo = paymentInfos.get(position);
            // A new listener per bind replaces the one from the row's previous item, so a recycled
            // button reports its current item and position.
            textView.setOnClickListener(new ButtonClickListener(this, paymentInfo, position));
            textView.setText(paymentInfo.title);
            // Buttons alternate between two backgrounds
            if (position % 2 == 0) {
                textView.setBackgroundResource(R.drawable.google_play_bg);
            } else {
                textView.setBackgroundResource(R.drawable.paytm_bg);
            }
        } else {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false: the RecyclerView adds the row itself, while the parent still
            // supplies layout params.
            View inflate = from.inflate(R.layout.item_button_pay, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…utton_pay, parent, false)");
            return new PaymentButtonHolder(inflate);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }
}
