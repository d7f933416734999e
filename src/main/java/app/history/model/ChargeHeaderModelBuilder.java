/*
 * Chained setters for a charge header model's id text, filter type and type-change callback,
 * ending with addTo.
 */
package app.history.model;

public interface ChargeHeaderModelBuilder {

    ChargeHeaderModelBuilder setText(CharSequence charSequence);

    ChargeHeaderModelBuilder setType(int i);

    ChargeHeaderModelBuilder setOnTypeChanged(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onTypeChanged);

    void addTo(com.airbnb.epoxy.EpoxyController controller);
}
