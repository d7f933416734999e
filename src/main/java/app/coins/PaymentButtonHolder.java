/*
 * Holder for a payment button row that finds the pay TextView once at creation.
 */
package app.coins;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatix.live.R;

public final class PaymentButtonHolder extends RecyclerView.ViewHolder {
    public final TextView payButton;

    public PaymentButtonHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.pay);
        // A layout without the pay view fails here, at holder creation.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.pay)");
        this.payButton = (TextView) findViewById;
    }
}
