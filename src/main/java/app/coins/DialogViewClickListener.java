/*
 * Handles a click on a price option of ChargeCoinsDialog: it stores the clicked view as the
 * dialog's recommendedView, then asks the dialog to select that view.
 */
package app.coins;

import android.view.View;

import java.util.List;

public final class DialogViewClickListener implements View.OnClickListener {
    public final View view;
    public final ChargeCoinsDialog dialog;

    public DialogViewClickListener(int index, View childView, ChargeCoinsDialog parent, List list) {
        this.view = childView;
        this.dialog = parent;
    }

    @Override
    public final void onClick(View view) {
        ChargeCoinsDialog dialog = this.dialog;
        // recommendedView is what the payment click handler later maps back to a coin option.
        dialog.recommendedView = view;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
        dialog.selectPriceOption(view);
    }
}
