// Epoxy (com.airbnb.android:epoxy 4.x) under the short names the app's generated history models (app/history/model) were
// compiled against: an EpoxyModel, as the id setters return it.
package e.b.a;

/** A model whose id is set. */
public interface s {
}
