/*
 * Holder for a payment-type row that finds its title text and check image once at creation, so
 * each bind reuses them.
 */
package app.coins;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysatix.live.R;

public final class PaymentTypeHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView checkView;

    public PaymentTypeHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.payTypeTitle);
        // A row layout missing either view fails here at creation rather than during binding.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.payTypeTitle)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.check);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.check)");
        this.checkView = (ImageView) findViewById2;
    }
}
