// Epoxy (com.airbnb.android:epoxy 4.x) under the short names the app's generated history models (app/history/model) were
// compiled against: the EpoxyViewHolder a model is bound in.
package e.b.a;

import com.airbnb.epoxy.EpoxyViewHolder;

/** The view holder a model is about to be bound in. */
public final class u {
    public final EpoxyViewHolder holder;

    public u(EpoxyViewHolder holder) {
        this.holder = holder;
    }
}
