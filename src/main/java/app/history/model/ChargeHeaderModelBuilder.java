package app.history.model;

/**
 * Each setter returns the builder, so header calls can be chained.
 */
public interface ChargeHeaderModelBuilder {

    ChargeHeaderModelBuilder setText(CharSequence charSequence);

    ChargeHeaderModelBuilder setType(int i);

    ChargeHeaderModelBuilder setOnTypeChanged(j0.t.b.l<? super Integer, j0.n> onTypeChanged);
}
